package gus05.entity.gus.file.action.exploredir;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import java.awt.Desktop;
import java.io.File;

/**
 * Opens the given folder with the desktop's file manager.
 */
public class ExploreDir implements Entity, Give{

   public String getName(){ return "gus.file.action.exploredir"; }
   public String getCreationDate(){ return "2008.06.28"; }

   public void give(Object o)throws Exception{ Desktop.getDesktop().open((File) o); }

}//END OF CLASS
