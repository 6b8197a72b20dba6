/*
 * Dialog for picking the foreground and background colors of a color-change action. popup loads
 * two starting colors into swatches and shows the dialog. Each "set" button opens a modal
 * JColorChooser dialog; if the user confirms, the choice is stored and its swatch repainted. OK,
 * Cancel or closing the window record a return status, then hide and dispose the dialog. Colors
 * are stored as soon as they are picked, so callers must check getReturnStatus to tell a confirmed
 * choice from a cancelled one.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

public class FGBGColorSelDialog extends javax.swing.JDialog {
    
    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;
    
    /** Creates new form FGBGColorSelDialog */
    public FGBGColorSelDialog(java.awt.Frame parent, boolean modal) {
        // With modal true, show() inside popup blocks until the dialog ends, so the getters can be
        // read right after popup returns.
        super(parent, modal);
        initComponents();
    }
    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        // Stays RET_CANCEL unless OK is pressed, including when the window is closed from its
        // frame.
        return returnStatus;
    }
    
    /**
     * Lays out OK and Cancel right-aligned at the bottom and, in the centre, a GridBagLayout panel
     * with a label, a set button and a swatch for each color.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        mSetFGColBtn = new javax.swing.JButton();
        mSetBGColBtn = new javax.swing.JButton();
        mFGColorPanel = new javax.swing.JPanel();
        mBGColorPanel = new javax.swing.JPanel();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder("Color Change Action Setting"));
        jLabel3.setText("Foreground Color");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(jLabel3, gridBagConstraints1);

        jLabel4.setText("Background Color");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        // The background row uses explicit cells (label at column 0, button at 1, swatch at 2 of
        // row 1); the foreground label, button and swatch use default relative constraints.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(jLabel4, gridBagConstraints2);

        mSetFGColBtn.setText("set FG");
        mSetFGColBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSetFGColBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(mSetFGColBtn, gridBagConstraints4);

        mSetBGColBtn.setText("set BG");
        mSetBGColBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSetBGColBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(mSetBGColBtn, gridBagConstraints3);

        // A swatch shows its color as its background; this grey lasts only until popup sets the
        // starting colors.
        mFGColorPanel.setBackground(java.awt.Color.lightGray);
        // A minimum and preferred size of 50 by 10 keeps a swatch visible even though it has no
        // content.
        mFGColorPanel.setMinimumSize(new java.awt.Dimension(50, 10));
        mFGColorPanel.setPreferredSize(new java.awt.Dimension(50, 10));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(mFGColorPanel, gridBagConstraints5);

        mBGColorPanel.setMinimumSize(new java.awt.Dimension(50, 10));
        mBGColorPanel.setPreferredSize(new java.awt.Dimension(50, 10));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(mBGColorPanel, gridBagConstraints6);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    
    private void mSetBGColBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mSetBGColBtnActionPerformed
        // Cleared first so that cancelling or closing the chooser, which never sets it, leaves the
        // current background color.
        mTmpColor = null;
        JColorChooser colChooser = new javax.swing.JColorChooser();
        // The chooser dialog is modal and gets only an OK listener (the cancel listener is null),
        // so only OK copies the chosen color into mTmpColor.
        JDialog dia = colChooser.createDialog(this, 
                        "Pic the Background color", true, colChooser, 
                    new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    mTmpColor = colChooser.getColor();
                           }
                    }, null);
        // Blocks until the chooser closes, so the check below sees the result: pick red and press
        // OK, and red becomes mBGColor; press Cancel, and mBGColor is unchanged.
        dia.setVisible(true);
        if (mTmpColor != null) {
           mBGColor = mTmpColor;
           mBGColorPanel.setBackground(mBGColor);
        }
    }//GEN-LAST:event_mSetBGColBtnActionPerformed
    
    private void mSetFGColBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mSetFGColBtnActionPerformed
        // Same flow as the background button, applied to the foreground color and its swatch.
        mTmpColor = null;

        JColorChooser colChooser = new javax.swing.JColorChooser();
        JDialog dia = colChooser.createDialog(this, 
                        "Pic the Foreground color", true, colChooser, 
                    new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    mTmpColor = colChooser.getColor();
                           }
                    }, null);
        dia.setVisible(true);
        if (mTmpColor != null) {
           mFGColor = mTmpColor;
           mFGColorPanel.setBackground(mFGColor);
        }
    }//GEN-LAST:event_mSetFGColBtnActionPerformed
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed
    
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing from the window frame counts as Cancel.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog
    
    private void doClose(int retStatus) {
        // Stored before hiding, because for a modal dialog hiding releases the blocked show() and
        // the caller reads the status right after.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    public Color getFGColor() {
        return mFGColor;
    }

    public Color getBGColor() {
        return mBGColor;
    }

    public void popup(Color fgcol, Color bgcol) {
        // These become the starting values, so if the user picks nothing the getters return them
        // unchanged.
        mFGColor = fgcol;
        mBGColor = bgcol;

        mFGColorPanel.setBackground(mFGColor);
        mBGColorPanel.setBackground(mBGColor);
    
        pack();
        show();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Demo without popup, so no starting colors are loaded and the swatches keep their
        // built-in backgrounds.
        FGBGColorSelDialog dialog = new FGBGColorSelDialog(new javax.swing.JFrame(), true);
        dialog.show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JButton mSetFGColBtn;
    private javax.swing.JButton mSetBGColBtn;
    private javax.swing.JPanel mFGColorPanel;
    private javax.swing.JPanel mBGColorPanel;
    // End of variables declaration//GEN-END:variables
    
    private int returnStatus = RET_CANCEL;
    private Color mFGColor = null;
    private Color mBGColor = null;
    
    /**
     * Written only by a chooser's OK listener and read in the handler that opened that chooser.
     */
    private Color mTmpColor = null;
}
