/*
 * A layout manager that places a container's children as label and field pairs, one pair per row.
 * Every label gets the width of the widest label, and every field gets whatever width is left.
 * preferredLayoutSize and layoutContainer share the labelWidth and rowHeight helpers, so the size
 * that is asked for and the placement agree. minimumLayoutSize is the same as the preferred size,
 * and components added with a name are not tracked separately.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Rows of two columns: child 2i is the label of row i and child 2i+1 its field, stretched to the
 * remaining width.
 */
class FormLayout implements LayoutManager
{
  private int hgap;
  private int vgap;

  public FormLayout(int hgap, int vgap)
  {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    Insets insets = parent.getInsets();
    int fieldWidth = 0;
    int height = 0;
    // The test i + 1 < count skips an unpaired last child. vgap is added only between rows: three
    // rows 20 high with vgap 5 give 20 + 25 + 25 = 70.
    for (int i = 0; i + 1 < parent.getComponentCount(); i += 2) {
      fieldWidth = Math.max(fieldWidth, parent.getComponent(i + 1).getPreferredSize().width);
      height += rowHeight(parent, i) + (i > 0 ? this.vgap : 0);
    }
    return new Dimension(insets.left + labelWidth(parent) + this.hgap + fieldWidth + insets.right, insets.top + height + insets.bottom);
  }

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    int labelWidth = labelWidth(parent);
    // The field takes the remainder of the width. For example, a width of 300, insets of 5 on each
    // side, labels 80 wide and hgap 10 give a field 300 - 5 - 5 - 80 - 10 = 200 wide.
    int fieldWidth = parent.getWidth() - insets.left - insets.right - labelWidth - this.hgap;
    int y = insets.top;
    for (int i = 0; i + 1 < parent.getComponentCount(); i += 2) {
      int height = rowHeight(parent, i);
      parent.getComponent(i).setBounds(insets.left, y, labelWidth, height);
      parent.getComponent(i + 1).setBounds(insets.left + labelWidth + this.hgap, y, fieldWidth, height);
      y += height + this.vgap;
    }
  }

  private int labelWidth(Container parent) {
    int width = 0;
    for (int i = 0; i < parent.getComponentCount(); i += 2)
      width = Math.max(width, parent.getComponent(i).getPreferredSize().width);
    return width;
  }

  /**
   * Both components of a row get the taller of their two preferred heights, so a label and its
   * field line up.
   */
  private int rowHeight(Container parent, int i) {
    return Math.max(parent.getComponent(i).getPreferredSize().height, parent.getComponent(i + 1).getPreferredSize().height);
  }
}
