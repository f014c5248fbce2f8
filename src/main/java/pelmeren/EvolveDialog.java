/*
 * Modal dialog that collects four evolution parameters (kill rate, mutation rate, inertia, number
 * of generations) in text fields, and passes its OK and Cancel clicks to the owning frame's button
 * listener, which tells them apart by action command. Each getter parses its field and also stores
 * the parsed number, so the next show() fills the fields with the values last read. After a bad
 * entry, wrongParm reports it with a numeric code.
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
 Dialog for getting the evolution parameters.
*/

class EvolveDialog extends JDialog {
    
    /**
       Default kill rate. -1 = none.
    */
    private float killRate=-1;
    
    /**
       Default mutation rate. -1 = none.
    */
    private float mutationRate=-1;

    /**
       Default inertia. -1 = none.
    */
    private float inertia=-1;

    /**
       Default number of generations. -1 = none.
    */
    private int numGenerations=-1;
    
    InputBox killRateBox;

    private InputBox mutRateBox;

    private InputBox inertiaBox;
  
    private InputBox numGenBox;
    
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
    
    /**
     * The owner must be a UserInterface, because the cast below needs its shared button listener;
     * any other frame type throws ClassCastException.
     */
    EvolveDialog(JFrame f) {
	
	super(f,"Evolution Parameters", true);
	UserInterface myParent=(UserInterface) f;
	Container p=this.getContentPane();
	
	inputPanel=new JPanel();
	inputPanel.setLayout(new BoxLayout(inputPanel,
					   BoxLayout.Y_AXIS));
	killRateBox=new InputBox("Kill Rate:");
	mutRateBox=new InputBox("Mutation Rate:");
	inertiaBox=new InputBox("Inertia:");
	numGenBox=new InputBox("# Generations:");
	inputPanel.add(killRateBox);
	inputPanel.add(mutRateBox);
	inputPanel.add(inertiaBox);
	inputPanel.add(numGenBox);
	inputPanel.setBorder(BorderFactory.
			     createEmptyBorder(10,10,5,10));
	
	okButt=new JButton(UserInterface.OK);
	okButt.setActionCommand(UserInterface.EVOL_DLG_OK);
	okButt.addActionListener(myParent.buttListener);
	cancelButt=new JButton(UserInterface.CANCEL);
	cancelButt.setActionCommand(UserInterface.EVOL_DLG_CANCEL);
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
	
	// Each time the dialog becomes active, focus goes to the kill-rate field, the first one in the
	// column.
	addWindowListener(new WindowAdapter() {
		public void windowActivated(WindowEvent e) {
		    killRateBox.requestFocus();
		}
	    });
	pack();
    }
    
     /**
      * A field is filled only for a value that a getter has already stored; the -1 defaults fail
      * these tests, so the text is left as it is. The generation count must be above zero, not
      * just non-negative, to be shown.
      */
     public void show() {
    	if (killRate>=0) 
	    killRateBox.setText(String.valueOf(killRate));
	if (mutationRate>=0)
	    mutRateBox.setText(String.valueOf(mutationRate));
	if (inertia>=0)
	    inertiaBox.setText(String.valueOf(inertia));
	if (numGenerations>0)
	    numGenBox.setText(String.valueOf(numGenerations));
	super.show();
    }

    float getKillRate() {
	// Float parsing throws NumberFormatException on text that is not a number; the stored rate
	// then keeps its previous value, because the assignment never runs.
	return killRate=new Float(killRateBox.getValue()).floatValue();
    }

    float getMutationRate() {
	return mutationRate=
	    new Float(mutRateBox.getValue()).floatValue();
    }

    float getInertia() {
	return inertia=new Float(inertiaBox.getValue()).floatValue();
    }

    int getNumGenerations() {
	return numGenerations=new Integer(numGenBox.getValue()).intValue();
    }

    /**
     * Codes 1 to 4 stand for mutation rate, inertia, generations and kill rate, in that order; any
     * other code shows nothing.
     */
    void wrongParm(int n) {
	String msg=null;
	switch (n) {
	case 1:
	    msg="Wrong mutation rate.";
	    break;
	case 2:
	    msg="Wrong inertia.";
	    break;
	case 3:
	    msg="Wrong number of generations.";
	    break;
	case 4:
	    msg="Wrong kill rate.";
	}
	if (msg!=null)
	    JOptionPane.showMessageDialog(this, msg,"Error",
					  JOptionPane.ERROR_MESSAGE);
    }

}
