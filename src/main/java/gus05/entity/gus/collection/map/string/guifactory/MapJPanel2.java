/*
 * Shows the same form view of a string map as MapJPanel, one sorted label and text-field pair per
 * key, but each document change in a field is written straight into the map rather than on Enter
 * or focus loss. Changes to the map reach the panel only as action events from a Support map. The
 * command name decides how the keys vector, the comps map and the panel children are adjusted, and
 * these stay aligned with key i at children 2i and 2i+1.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MapJPanel2 extends JPanel implements Give, ActionListener
{
  private Map map;
  /**
   * Set only when the map implements Retrieve; without it, put and removed throw inside their try
   * blocks and the notification is dropped.
   */
  private Retrieve map_ret;
  private Vector keys;

  /**
   * Field for each key, used by updateKey to refresh one field's text.
   */
  private Map comps = new HashMap();

  private void updateKeys()
  {
    this.keys = new Vector(this.map.keySet());
    Collections.sort(this.keys);
  }

  public MapJPanel2()
  {
    setBorder(new EmptyBorder(10, 10, 10, 10));
    setLayout(new FormLayout(20, 5));
  }

  public void setMap(Map map)
  {
    if ((this.map != null) && ((this.map instanceof Support))) {
      ((Support)this.map).removeActionListener(this);
    }
    this.map = map;

    if (this.map == null) return;

    if ((this.map instanceof Support)) {
      ((Support)this.map).addActionListener(this);
    }
    if ((this.map instanceof Retrieve)) {
      this.map_ret = ((Retrieve)this.map);
    }
    else this.map_ret = null;
    updateKeys();

    updateLabels();
  }

  public Map getMap() {
    return this.map;
  }

  public void give(Object object) throws Exception
  {
    setMap((Map)object);
  }

  /**
   * The fields register no action listener here, so every action event is treated as a map
   * notification, with no test on its source.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    mapActionPerformed(actionEvent.getActionCommand());
  }

  private void updateLabels()
  {
    clear();

    for (int i = 0; i < this.keys.size(); ++i) { String key = (String)this.keys.get(i);
      JTextField field = createComp(key);
      this.comps.put(key, field);
      addLabel(key, field);
    }
  }

  /**
   * The key comes from the component name that JTextField0 sets.
   */
  private void valueEdited(JTextField field) {
    String key = field.getName();
    String value = field.getText();
    this.map.put(key, value);
  }

  private void mapActionPerformed(String command)
  {
    if (command.equals("put(Object,Object)")) put();
    if (command.equals("remove(Object)")) removed();
    if (command.equals("clear()")) cleared();
    if (command.equals("putAll(Map)")) putAll(); 
  }

  /**
   * The map having grown past the keys snapshot means the put added a key. Example: 5 keys against
   * a map size of 6 appends a pair; 5 against 5 only resets that key's text.
   */
  private void put() {
    try {
      Object key = this.map_ret.retrieve("lastKey");
      if (this.map.size() > this.keys.size())
        addNewKey(key);
      else
        updateKey(key);
    }
    catch (Exception exception)
    {
    }
  }

  /**
   * Several keys may change at once, so the snapshot and all pairs are rebuilt.
   */
  private void putAll() {
    updateKeys();
    updateLabels();
  }

  /**
   * "lastKey" is asked of the Retrieve view, which names the key just removed.
   */
  private void removed() {
    try {
      removeKey(this.map_ret.retrieve("lastKey"));
    } catch (Exception exception) {
    }
  }

  private void cleared() {
    this.keys.clear();
    clear();
  }

  private void addNewKey(Object key) {
    this.keys.add(key);
    String name = (String)key;
    JTextField field = createComp(name);
    this.comps.put(name, field);
    addLabel(name, field);
  }

  private void removeKey(Object key) {
    // The index must be taken before the key leaves the vector, since it places the pair's two
    // children.
    int i = this.keys.indexOf(key);
    this.keys.remove(key);
    this.comps.remove(key);
    removeLabelAt(i);
  }

  private void updateKey(Object key) {
    JTextField field = (JTextField)this.comps.get(key);
    field.setText((String)this.map.get(key));
  }

  private JTextField createComp(String name) {
    String value = (String)this.map.get(name);
    JTextField0 field = new JTextField0(name, value);
    return field;
  }

  private void addLabel(String labelName, JComponent comp) {
    add(new JLabel(labelName));
    add(comp);
    revalidate();
  }

  /**
   * The field goes in at 2i first and the label is then inserted in front of it at the same index.
   */
  private void insertLabelAt(int i, String labelName, JComponent comp) {
    add(comp, i * 2);
    add(new JLabel(labelName), i * 2);
    revalidate();
  }

  /**
   * The second remove at 2i takes the field, which slid into the label's slot; for i = 0, children
   * 0 and 1 go.
   */
  private void removeLabelAt(int i) {
    remove(i * 2);
    remove(i * 2);
    revalidate();
    repaint();
  }

  private void clear()
  {
    Iterator iterator = this.comps.keySet().iterator();
    Object object;
    while (iterator.hasNext()) {
      object = iterator.next();
      ((JTextField)this.comps.get(object)).removeActionListener(this);
    }
    this.comps.clear();

    removeAll();
    repaint();
  }

  /**
   * Field named after its key that writes its text back to the map on each insertion or removal.
   */
  private class JTextField0 extends JTextField implements KeyListener, DocumentListener
  {
    private String name;

    public JTextField0(String name, String value)
    {
      super(value);
      this.name = name;
      setName(name);

      addKeyListener(this);
      getDocument().addDocumentListener(this);
    }

    public void keyPressed(KeyEvent keyEvent)
    {
    }

    // Escape clears the field
    public void keyReleased(KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
        reset();
    }

    public void keyTyped(KeyEvent keyEvent)
    {
    }

    /**
     * When the field is not already empty, clearing it fires removeUpdate, so Escape stores an
     * empty string under the key.
     */
    private void reset()
    {
      setText("");
    }

    public void changedUpdate(DocumentEvent documentEvent)
    {
    }

    /**
     * Each inserted or removed character commits the whole text, so the map follows the field as
     * it is typed.
     */
    public void insertUpdate(DocumentEvent documentEvent) {
      MapJPanel2.this.valueEdited(this);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
      MapJPanel2.this.valueEdited(this);
    }
  }
}
