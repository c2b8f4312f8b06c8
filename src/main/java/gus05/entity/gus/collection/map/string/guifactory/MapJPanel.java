/*
 * Shows a map of string keys to string values as a form of label and text-field pairs, one pair
 * per key in sorted order, and keeps the form and the map in step. Edits go to the map when a
 * field fires Enter or loses focus. When the map is a Support, its changes come back as action
 * events whose command names the map operation, and mapActionPerformed dispatches them. The keys
 * vector, the comps map and the panel's children stay aligned: key i owns child 2i, its label, and
 * child 2i+1, its field.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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

public class MapJPanel extends JPanel implements Give, ActionListener, FocusListener
{
  private Map map;
  /**
   * Set only when the map also implements Retrieve; put and removed ask it for "lastKey", and when
   * it is null the resulting exception is swallowed, so that notification is ignored.
   */
  private Retrieve map_ret;
  /**
   * Sorted snapshot of the map's keys, whose order fixes the position of each label and field
   * pair.
   */
  private Vector keys;

  /**
   * Field for each key, so updateKey can find a key's component without scanning the panel's
   * children.
   */
  private Map comps = new HashMap();

  /**
   * Sorting requires the keys to be mutually Comparable.
   */
  private void updateKeys()
  {
    this.keys = new Vector(this.map.keySet());
    Collections.sort(this.keys);
  }

  public MapJPanel()
  {
    setBorder(new EmptyBorder(10, 10, 10, 10));
    setLayout(new FormLayout(20, 5));
  }

  public void setMap(Map map)
  {
    // Detach from the previous map so that it stops notifying this panel once it is replaced.
    if ((this.map != null) && ((this.map instanceof Support))) {
      ((Support)this.map).removeActionListener(this);
    }
    this.map = map;

    // A null map returns here, leaving the old fields on screen and map_ret unchanged.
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
   * Action events come from two sources, a field on Enter or the map announcing a change, and only
   * the source's type tells them apart.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    if ((actionEvent.getSource() instanceof JTextField))
      valueEdited((JTextField)actionEvent.getSource());
    else
      mapActionPerformed(actionEvent.getActionCommand());
  }

  /**
   * Losing focus commits the field's text even without Enter.
   */
  public void focusLost(FocusEvent focusEvent)
  {
    valueEdited((JTextField)focusEvent.getSource());
  }

  public void focusGained(FocusEvent focusEvent)
  {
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
   * The field's component name is its key, set in JTextField0, so no lookup is needed.
   */
  private void valueEdited(JTextField field) {
    String key = field.getName();
    String value = field.getText();
    this.map.put(key, value);
  }

  /**
   * Each command names the map method that ran; any other command is ignored.
   */
  private void mapActionPerformed(String command)
  {
    if (command.equals("put(Object,Object)")) put();
    if (command.equals("remove(Object)")) removed();
    if (command.equals("clear()")) cleared();
    if (command.equals("putAll(Map)")) putAll(); 
  }

  private void put() {
    try {
      Object key = this.map_ret.retrieve("lastKey");
      // A put either adds a key or replaces a value, and the map holding more entries than keys
      // means the key is new. Example: with 3 keys and a map size of 4, a pair is appended after
      // the last one, not at its sorted place; with 3 and 3, the existing field's text is
      // refreshed.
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
   * putAll may add many keys at once, so the whole form is rebuilt from a fresh sorted snapshot.
   */
  private void putAll() {
    updateKeys();
    updateLabels();
  }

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
    // The index is read before the key is removed, because it locates the pair's children.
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
    field.addActionListener(this);
    field.addFocusListener(this);
    return field;
  }

  private void addLabel(String labelName, JComponent comp) {
    add(new JLabel(labelName));
    add(comp);
    revalidate();
  }

  /**
   * Adding the field at 2i and then the label at 2i pushes the field to 2i+1, which keeps the
   * label-before-field order.
   */
  private void insertLabelAt(int i, String labelName, JComponent comp) {
    add(comp, i * 2);
    add(new JLabel(labelName), i * 2);
    revalidate();
  }

  /**
   * Removing child 2i twice takes the label and then the field that shifted into its slot; for i =
   * 1, children 2 and 3 go.
   */
  private void removeLabelAt(int i) {
    remove(i * 2);
    remove(i * 2);
    revalidate();
    repaint();
  }

  private void clear()
  {
    // Unhook this panel from each field before the fields are discarded, so a field that loses
    // focus as it goes writes nothing back.
    Iterator iterator = this.comps.keySet().iterator();
    Object object;
    while (iterator.hasNext()) {
      object = iterator.next();
      ((JTextField)this.comps.get(object)).removeActionListener(this);
      ((JTextField)this.comps.get(object)).removeFocusListener(this);
    }
    this.comps.clear();

    removeAll();
    repaint();
  }

  /**
   * Field bound to one key that shows whether its text still matches the map's stored value.
   */
  private class JTextField0 extends JTextField implements DocumentListener, KeyListener
  {
    private String name;

    public JTextField0(String name, String value)
    {
      super(value);
      this.name = name;
      setName(name);

      getDocument().addDocumentListener(this);
      addKeyListener(this);
    }

    public void insertUpdate(DocumentEvent event) {
      updateColor();
    }

    public void removeUpdate(DocumentEvent event) {
      updateColor();
    }

    public void changedUpdate(DocumentEvent event) {
    }

    public void keyPressed(KeyEvent keyEvent) {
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
     * Black when the text equals the stored value, red while it holds uncommitted changes.
     */
    private void updateColor() {
      if (MapJPanel.this.map.get(this.name).equals(getText()))
        setForeground(Color.BLACK);
      else
        setForeground(Color.RED);
    }

    private void reset()
    {
      setText("");
    }
  }
}
