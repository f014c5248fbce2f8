/*
 * Builds one horizontal row: leading glue pushes a left-aligned label and a text field to the
 * right edge, with a 3-pixel gap between them. Callers read and replace the field's text through
 * the box and can send keyboard focus straight to the field.
 */
package pelmeren;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 Container assembling box with label and text field.
 */

class InputBox extends Box {
    
    JTextField tf;
    
    InputBox(String label, String initValue) {
        super(BoxLayout.X_AXIS);
        add(Box.createHorizontalGlue());
        JLabel l=new JLabel(label,SwingConstants.LEFT);
        // The label's minimum width and the field's 100 to 150 pixel width bounds keep rows
        // aligned when the window is resized.
        l.setMinimumSize(new Dimension(100,20));
        add(l);
        add(Box.createRigidArea(new Dimension(3,0)));
        tf=new JTextField();
        tf.setPreferredSize(new Dimension(150,20));
        tf.setMinimumSize(new Dimension(100,20));
        tf.setMaximumSize(new Dimension(150,20));
        // A null initial value leaves the field empty; the one-argument constructor relies on
        // this.
        if (initValue != null) tf.setText(initValue);
        add(tf);
    }
    
    InputBox(String label) {
        this(label,null);
    }
    
    String getValue() {
        return tf.getText();
    }
    
    void setText(String s) {
        tf.setText(s);
    }
    
    /**
     Should request the focus.
     */
    public void requestFocus() {
        tf.requestFocus();
    }
    
}
