/*
 * Presents a map as two columns, key and value, with rows in sorted key order. The keys list is a
 * sorted snapshot that changes only through setMap or through the action events a Support map
 * sends after each operation. Edits made through setValueAt and removeValueAt therefore write only
 * to the map and rely on those events to update the rows. When the map is a Retrieve, column
 * titles and classes are asked of it, with fixed fallbacks.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class MapTableModel extends AbstractTableModel
  implements ActionListener
{
  private Map map;
  private List keys;
  private Retrieve map_ret;

  public Map getMap()
  {
    return this.map;
  }

  public void setMap(Map map)
  {
    if ((this.map != null) && ((this.map instanceof Support))) {
      ((Support)this.map).removeActionListener(this);
    }
    this.map = map;

    // With no map the row count becomes 0, and the structure event makes the table ask for it
    // again.
    if (this.map == null) {
      fireTableStructureChanged();
      return;
    }
    if ((map instanceof Support)) {
      ((Support)this.map).addActionListener(this);
    }
    this.keys = new Vector(this.map.keySet());
    Collections.sort(this.keys);
    if ((this.map instanceof Retrieve)) {
      this.map_ret = ((Retrieve)this.map);
    }
    else this.map_ret = null;
    fireTableStructureChanged();
  }

  public int getRowCount()
  {
    // The count comes from the map, not the keys list, so the two must agree in size for
    // getValueAt to find each row.
    return this.map != null ? this.map.size() : 0;
  }

  public int getColumnCount() {
    return 2;
  }

  public Object getValueAt(int row, int column)
  {
    Object key = this.keys.get(row);
    if (column == 0) return key;
    return this.map.get(key);
  }

  public boolean isCellEditable(int row, int column)
  {
    return true;
  }

  public Class getColumnClass(int column)
  {
    if (column == 0) return getKeyClass();
    return getValueClass();
  }

  /**
   * Any failure, whether no Retrieve view, a thrown retrieve, a null result or a value that is not
   * a Class, falls back to String.
   */
  public Class getKeyClass()
  {
    try {
      Class cls = (Class)this.map_ret.retrieve("keyClass");
      if (cls == null) throw new Exception("class null");
      return cls;
    } catch (Exception exception) {
    }
    return String.class;
  }

  public Class getValueClass()
  {
    try {
      Class cls = (Class)this.map_ret.retrieve("valueClass");
      if (cls == null) throw new Exception("class null");
      return cls;
    } catch (Exception exception) {
    }
    return Object.class;
  }

  public String getColumnName(int column)
  {
    if (column == 0) return getKeyName();
    return getValueName();
  }

  /**
   * A null name or any exception gives the default heading.
   */
  public String getKeyName()
  {
    try {
      String str = (String)this.map_ret.retrieve("keyName");
      if (str == null) return "key";
      return str;
    } catch (Exception exception) {
    }
    return "key";
  }

  public String getValueName()
  {
    try {
      String str = (String)this.map_ret.retrieve("valueName");
      if (str == null) return "value";
      return str;
    } catch (Exception exception) {
    }
    return "value";
  }

  public void setValueAt(Object value, int row, int column)
  {
    if (column == 0) modifyKeyAt(row, value);
    if (column == 1) modifyValueAt(row, value);
  }

  /**
   * Renaming removes the old key and puts its value under the new one. A Support map then reports
   * a remove, which deletes the row, and a put that leaves the map larger than the keys list,
   * which inserts the new key at its sorted place. Example: keys [a, c] and renaming a to b give
   * [c] and then [b, c].
   */
  public void modifyKeyAt(int row, Object newKey) {
    Object key = this.keys.get(row);
    Object value = this.map.get(key);

    this.map.remove(key);
    this.map.put(newKey, value);
  }

  public void modifyValueAt(int row, Object value) {
    Object key = this.keys.get(row);
    this.map.put(key, value);
  }

  public void removeValueAt(int row) {
    Object key = this.keys.get(row);
    this.map.remove(key);
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getActionCommand().equals("put(Object,Object)")) put();
    if (actionEvent.getActionCommand().equals("remove(Object)")) removed();
    if (actionEvent.getActionCommand().equals("clear()")) cleared();
    if (actionEvent.getActionCommand().equals("putAll(Map)")) putAll(); 
  }

  private void put() {
    try {
      Object key = this.map_ret.retrieve("lastKey");
      // A put grew the map only if it now exceeds the snapshot, so with 4 keys and a map size of 5
      // a row is inserted, while 4 and 4 repaints one value.
      if (this.map.size() > this.keys.size())
        addNewKey(key);
      else
        updateKey(key);
    }
    catch (Exception exception)
    {
    }
  }

  private void putAll() {
    this.keys = new Vector(this.map.keySet());
    Collections.sort(this.keys);
    fireTableStructureChanged();
  }

  private void removed() {
    try {
      removeKey(this.map_ret.retrieve("lastKey"));
    } catch (Exception exception) {
    }
  }

  private void cleared() {
    this.keys.clear();
    fireTableStructureChanged();
  }

  private void addNewKey(Object key) {
    this.keys.add(key);
    // Re-sorting before taking the index makes the insert event name the sorted row: keys [a, c]
    // plus b become [a, b, c], so row 1 is inserted.
    Collections.sort(this.keys);
    int i = this.keys.indexOf(key);
    fireTableRowsInserted(i, i);
  }

  private void removeKey(Object key) {
    // The index is read before removal, so the deletion event names the row the key occupied.
    int i = this.keys.indexOf(key);
    this.keys.remove(key);
    fireTableRowsDeleted(i, i);
  }

  private void updateKey(Object key) {
    int i = this.keys.indexOf(key);
    // Putting an existing key again changes only its value, so just column 1 of that row is
    // repainted.
    fireTableCellUpdated(i, 1);
  }
}
