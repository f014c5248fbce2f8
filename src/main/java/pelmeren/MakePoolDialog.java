/*
 * Modal dialog that asks for the pool size, the number of trucks and the maximal path length
 * before a new population is made. OK and Cancel carry the POOL_OK and POOL_CANCEL action commands
 * and go to the owning frame's listener. The getters parse the fields again on each call and store
 * nothing, so the dialog never fills its fields itself. The owner reports a bad entry back through
 * wrongParm with a numeric code.
 */
package pelmeren;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 Dialog for getting the pool parameters.

 */
class MakePoolDialog extends JDialog {
    
    
    InputBox poolSize;
    
    private InputBox maxPathLength;
    
    private InputBox numTrucks;
    
    private JButton okButt;
    /**
     Button labelled `cancel'.
     */
    private JButton cancelButt;
    /**
     Panel for tables.
     */
    private JPanel inputPanel;
    /**
     Panel for buttons.
     */
    private JPanel buttPanel;
    
    MakePoolDialog(JFrame f) {
        
        super(f,"Create New Population", true);
        // The owner must be a UserInterface; its buttListener receives the clicks of both buttons.
        UserInterface myParent=(UserInterface) f;
        Container p=this.getContentPane();
        
        inputPanel=new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel,BoxLayout.Y_AXIS));
        poolSize=new InputBox("Pool Size:");
        numTrucks=new InputBox("Number of Trucks:");
        // The fields are added as pool size, trucks, path length, which is not the order of the
        // wrongParm codes below.
        maxPathLength=new InputBox("Maximal Path Length:");
        inputPanel.add(poolSize);
        inputPanel.add(numTrucks);
        inputPanel.add(maxPathLength);
        inputPanel.setBorder(BorderFactory.
                             createEmptyBorder(10,10,5,10));
        
        okButt=new JButton(UserInterface.OK);
        okButt.setActionCommand(UserInterface.POOL_OK);
        okButt.addActionListener(myParent.buttListener);
        cancelButt=new JButton(UserInterface.CANCEL);
        cancelButt.setActionCommand(UserInterface.POOL_CANCEL);
        cancelButt.addActionListener(myParent.buttListener);
        
        buttPanel=new JPanel();
        buttPanel.setLayout(new BoxLayout(buttPanel,
                                          BoxLayout.X_AXIS));
        buttPanel.setBorder(BorderFactory.
                            createEmptyBorder(10,10,10,10));
        
        buttPanel.add(Box.createHorizontalGlue());
        buttPanel.add(cancelButt);
        buttPanel.add(Box.createRigidArea(new Dimension(10,0)));
        buttPanel.add(okButt);
        
        p.add(inputPanel, BorderLayout.NORTH);
        p.add(buttPanel, BorderLayout.SOUTH);
        
        // Each time the dialog becomes active, focus goes back to the pool-size field.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                poolSize.requestFocus();
            }
        });
        pack();
        
    }
    
    /**
     * Code 1 is pool size, 2 is maximal path length and 3 is number of trucks; other codes show no
     * message.
     */
    void wrongParm(int n) {
        String msg=null;
        switch (n) {
            case 1:
                msg="Wrong pool size.";
                break;
            case 2:
                msg="Wrong maximal path length.";
                break;
            case 3:
                msg="Wrong number of trucks.";
        }
        if (msg != null)
            JOptionPane.showMessageDialog(this, msg,"Error",
                                          JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Integer parsing throws NumberFormatException for empty or non-integer text such as "12.5",
     * and the caller must catch it; the same holds for the two getters below.
     */
    int getPoolSize() {
        return new Integer(poolSize.getValue()).intValue();
    }
    
    int getMaxPathLength() {
        return new Integer(maxPathLength.getValue()).intValue();
    }
    
    int getNumTrucks() {
        return new Integer(numTrucks.getValue()).intValue();
    }
    
}
