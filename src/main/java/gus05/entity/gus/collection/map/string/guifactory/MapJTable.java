/*
 * Table editor for a map that delegates all its data to a MapTableModel and lets the Delete key
 * remove the entry in the selected row.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JTable;

public class MapJTable extends JTable
  implements Give
{
  private MapTableModel model = new MapTableModel();

  public void setMap(Map map)
  {
    this.model.setMap(map);
  }

  public Map getMap() {
    return this.model.getMap();
  }

  public void give(Object object) throws Exception
  {
    setMap((Map)object);
  }

  public MapJTable() {
    setModel(this.model);
    setCellSelectionEnabled(true);

    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent keyEvent)
      {
        if (MapJTable.this.getSelectionModel().isSelectionEmpty()) {
          return;
        }
        // Delete key removes the selected entry
        if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE)
          MapJTable.this.deleteFromJTable();
      }
    });
  }

  /**
   * This only asks the model to remove the key from the map; the row disappears when a Support map
   * reports the removal back to the model.
   */
  private void deleteFromJTable()
  {
    this.model.removeValueAt(getSelectedRow());
  }
}
