/*
 * Text field that colours its text black when it names a key present in the bound map and red
 * otherwise, rechecking after each edit and after each change notification from a Support map.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;
import gus05.framework.features.Support;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MapJTextField extends JTextField implements Give, DocumentListener, ActionListener
{
  private Color keyFoundColor = Color.BLACK;
  private Color keyNotFoundColor = Color.RED;
  private Map map;

  public void setMap(Map map)
  {
    // Unsubscribing from the old map keeps it from recolouring this field after it is replaced.
    if ((this.map instanceof Support)) {
      ((Support)this.map).removeActionListener(this);
    }
    if ((map instanceof Support)) {
      ((Support)map).addActionListener(this);
    }
    this.map = map;
    // The field is enabled only while a map is bound, and the colour is refreshed at once against
    // the new map.
    setEnabled(this.map != null);
    if (this.map != null)
      check();
  }

  public Map getMap()
  {
    return this.map;
  }

  public void give(Object o) throws Exception {
    setMap((Map)o);
  }

  public MapJTextField() {
    getDocument().addDocumentListener(this);
    setEnabled(false);
  }

  public void insertUpdate(DocumentEvent documentEvent)
  {
    check();
  }

  public void removeUpdate(DocumentEvent documentEvent)
  {
    check();
  }

  public void changedUpdate(DocumentEvent documentEvent)
  {
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    check();
  }

  private void check()
  {
    // The whole text is the candidate key, so "ab" is red until the map holds exactly "ab".
    if (this.map.containsKey(getText()))
      setForeground(this.keyFoundColor);
    else
      setForeground(this.keyNotFoundColor);
  }
}
