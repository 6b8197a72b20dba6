/*
 * Alarm dialog showing a large title, the time the alarm went off and a message, with an OK
 * button. Callers construct it, fill the two read-only fields with setMessage, and then call
 * popup, which sets modality just before showing. OK, like closing it through the window frame,
 * hides and disposes it; popup can still show it again.
 */
package de.velnevio.mpisb.timerclock;

public class AktionPopupWindow extends javax.swing.JDialog {
    
    /** Creates new form AktionPopupWindow */
    public AktionPopupWindow(java.awt.Frame parent, boolean modal ) {
        // parent may be null, as AktionPopup passes; the modal flag given here is replaced by
        // whatever popup later receives.
        super(parent, modal);
        initComponents();
        
    }

    /**
     * Puts the OK button in a right-aligned row at the bottom and a GridBagLayout panel in the
     * centre.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        mOkBtn = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        mShowTimeTF = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        mShowMessageTF = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();

        setTitle("Timer Clock : AktionPopup");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        mOkBtn.setText("OK");
        mOkBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mOkBtnActionPerformed(evt);
            }
        });

        jPanel1.add(mOkBtn);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        // The "at :" label sits at column 0 and the time field at column 1 of row 1, and the
        // message field spans both columns of row 2; the title label has no explicit cell.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder("popup message"));
        mShowTimeTF.setEditable(false);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 6, 0, 6);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(mShowTimeTF, gridBagConstraints1);

        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 24));
        jLabel1.setText("Timer Clock: ALARM !");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints4);

        mShowMessageTF.setEditable(false);
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(mShowMessageTF, gridBagConstraints3);

        jLabel2.setText("at :");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(12, 5, 12, 5);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        jPanel2.add(jLabel2, gridBagConstraints2);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // popup never packs again, so the size comes from the components as built here, before
        // setMessage fills the fields.
        pack();
    }//GEN-END:initComponents

    private void mOkBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mOkBtnActionPerformed
        // Also releases the window's native resources; popup can still show the dialog again.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_mOkBtnActionPerformed

        /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        // Closing from the frame also releases the window's native resources.
        dispose();
    }//GEN-LAST:event_closeDialog
    
    public void setMessage(String timeString, String mesg) {

        mShowTimeTF.setText(timeString);
        mShowMessageTF.setText(mesg);
    }

    public void popup(boolean isModal ) {

        // With true, show() blocks the caller until the dialog is hidden; with false it returns at
        // once.
        setModal(isModal);
        show();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Demo: a modal dialog under a new, never-shown frame, so main blocks until OK or close.
        AktionPopupWindow dialog = new AktionPopupWindow(new javax.swing.JFrame(), true);
        dialog.setMessage("00:20", "Here comes the sun!");
        dialog.popup(true);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton mOkBtn;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField mShowTimeTF;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField mShowMessageTF;
    private javax.swing.JLabel jLabel2;
    // End of variables declaration//GEN-END:variables
    
}
