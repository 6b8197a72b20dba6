/*
 * A modal dialog in which the user picks a trigger time and one of four action types, and from
 * which the caller then collects an Actionable. The Set Time and Setting buttons open their own
 * modal sub-dialogs (SetTimeDialog, FGBGColorSelDialog, TextFieldInputGUI). Each sub-dialog is
 * created once and reused, and its values are copied into this dialog's fields only when it
 * reports RET_OK. The time, colors and message persist across calls to popup(tcp), and popup fills
 * in mTCP, which OK passes to the color-change and popup actions. OK turns the combo selection
 * into an Actionable, which getActionable returns after popup comes back.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Color;

import javax.swing.JOptionPane;

/**
 * Set Action for TimeClock dialog.
 *
 * Notice: This GUI depends on other GUI classes, i.e., 
 *         Availablity of Actions are restricted by this class.
 *         like combobox.
 *
 */
public class SetActionDialog extends javax.swing.JDialog {

    /**
     * Read back through getReturnStatus after popup returns: RET_OK only after the OK button,
     * RET_CANCEL for Cancel, for closing the window, or when the dialog has never been closed.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK     = 1;

    /**
     * These strings are both the combo box item texts and the keys the Setting and OK handlers
     * compare against, so renaming one changes the other.
     */
    private static final String NoActionSTR = "(No Action)";
    private static final String BeepSTR     = "Beep";
    private static final String ColorChangeSTR = "Color Change";
    private static final String PopupWindowSTR = "Popup a Window";

    /**
     * Creates new dialog.
     */
    public SetActionDialog(java.awt.Frame parent, boolean modal) {
        // initComponents must run first because initAfterInit fills the combo box and time field
        // that it creates.
        super(parent, modal);
        initComponents();
        initAfterInit();
    }

    /**
     * @return the return status of this dialog - one of RET_OK or RET_CANCEL
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        mMainPanel = new javax.swing.JPanel();
        mActionSettingBtn = new javax.swing.JButton();
        mActionTypeCB = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        mSetTimeBtn = new javax.swing.JButton();
        mTimeText = new javax.swing.JTextField();

        // Closing the window by its frame control is treated the same as Cancel.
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

        mMainPanel.setLayout(new java.awt.GridBagLayout());

        mMainPanel.setBorder(new javax.swing.border.TitledBorder("Action Setting"));
        mActionSettingBtn.setText("Setting");
        mActionSettingBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActionSettingBtnActionPerformed(evt);
            }
        });

        // Row 0 holds the time label, time field and Set Time button; row 1 holds the action
        // label, action combo and Setting button, in columns 0, 1 and 2.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        mMainPanel.add(mActionSettingBtn, gridBagConstraints1);

        mActionTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActionTypeCBActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 10);
        mMainPanel.add(mActionTypeCB, gridBagConstraints2);

        jLabel2.setText("Action Type : ");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        mMainPanel.add(jLabel2, gridBagConstraints3);

        jLabel1.setText("Elapsed Time :  ");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        mMainPanel.add(jLabel1, gridBagConstraints4);

        mSetTimeBtn.setText("Set Time");
        mSetTimeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSetTimeBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 0;
        mMainPanel.add(mSetTimeBtn, gridBagConstraints5);

        // The field is display only; it changes only through updateTimeTextField after the Set
        // Time sub-dialog returns OK, or when updateGUI runs.
        mTimeText.setEditable(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new java.awt.Insets(0, 10, 0, 10);
        mMainPanel.add(mTimeText, gridBagConstraints6);

        getContentPane().add(mMainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void mActionTypeCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mActionTypeCBActionPerformed
    }//GEN-LAST:event_mActionTypeCBActionPerformed

    private void mActionSettingBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mActionSettingBtnActionPerformed
        // The selected item text picks which setting sub-dialog, if any, to show; No Action and
        // Beep have no settings and only show a message.
        String type = (String)mActionTypeCB.getItemAt(mActionTypeCB.getSelectedIndex());
        if (NoActionSTR.equals(type)) {
            JOptionPane.showMessageDialog(this,
                                          "This is No Action... No Setting.",
                                          "warning", JOptionPane.PLAIN_MESSAGE);
        } else if (BeepSTR.equals(type)) {
            JOptionPane.showMessageDialog(this,
                                          "No setting for Beep",
                                          "warning", JOptionPane.PLAIN_MESSAGE);
        } else if (ColorChangeSTR.equals(type)) {
            // The color sub-dialog is modal, so popup returns only after it closes, and the chosen
            // colors are copied only when it reports RET_OK; on cancel the previous colors stay.
            if (mFBCSDialog == null) mFBCSDialog = new FGBGColorSelDialog(null, true);
            mFBCSDialog.popup(mColorChangeFGColor, mColorChangeBGColor);
            if (mFBCSDialog.getReturnStatus() == FGBGColorSelDialog.RET_OK) {
                mColorChangeFGColor = mFBCSDialog.getFGColor();
                mColorChangeBGColor = mFBCSDialog.getBGColor();
            }
        } else if (PopupWindowSTR.equals(type)) {
            // Same pattern for the popup message: the current message is shown for editing and
            // replaced only on RET_OK.
            if (mTFIDialog == null) mTFIDialog = new TextFieldInputGUI(null, true);
            mTFIDialog.popup(mPopupMessage);
            if (mTFIDialog.getReturnStatus() == TextFieldInputGUI.RET_OK) {
                mPopupMessage = mTFIDialog.getMessage();
            }
        } else {
            // Reached only if the combo holds an item other than the four labels added in
            // initAfterInit.
            JOptionPane.showMessageDialog(this,
                                          "Internal Error! : no such Action",
                                          "Error", JOptionPane.PLAIN_MESSAGE);
        }
    }//GEN-LAST:event_mActionSettingBtnActionPerformed

    private void mSetTimeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mSetTimeBtnActionPerformed
        // The current time in milliseconds is passed in, so the time dialog opens at the last
        // accepted value.
        if (mSTDialog == null) mSTDialog = new SetTimeDialog(null, true);
        mSTDialog.popup(mSettedTime);
        if (mSTDialog.getReturnStatus() == SetTimeDialog.RET_OK) {
            mSettedTime = mSTDialog.getSettedTime();
            // The text field is refreshed only when a new time was accepted.
            updateTimeTextField();
        }
    }//GEN-LAST:event_mSetTimeBtnActionPerformed

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        String type = (String)mActionTypeCB.getItemAt(mActionTypeCB.getSelectedIndex());
        if (NoActionSTR.equals(type)) {
            // With No Action both fields are null, so getActionable returns null and updateGUI
            // reselects index 0.
            mKeepAction = null;
            mReturnAction   = null;
        } else if (BeepSTR.equals(type)) {
            // Two separate instances are built from the same settings: mKeepAction stays inside
            // the dialog to restore the combo in updateGUI, while mReturnAction is the one handed
            // out by getActionable.
            mKeepAction = new AktionBeep(mSettedTime);
            mReturnAction   = new AktionBeep(mSettedTime);
        } else if (ColorChangeSTR.equals(type)) {
            // mTCP is whatever was last passed to popup; it is null until popup has been called,
            // as in main.
            mKeepAction = new AktionColorChange(mSettedTime, mColorChangeFGColor, 
                                                mColorChangeBGColor, mTCP);
            mReturnAction   = new AktionColorChange(mSettedTime, mColorChangeFGColor, 
                                                    mColorChangeBGColor, mTCP);
        } else if (PopupWindowSTR.equals(type)) {
            mKeepAction = new AktionPopup(mSettedTime, mTCP, mPopupMessage);
            mReturnAction   = new AktionPopup(mSettedTime, mTCP, mPopupMessage);
        } else {
            // Thrown before doClose, so the dialog is not closed and the return status is not
            // changed.
            throw new RuntimeException("Internal Error. Can not new Actionable.");
        }
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * The status is stored before hiding, so a caller reading getReturnStatus after a modal popup
     * returns sees the value for this close.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    //Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel mMainPanel;
    private javax.swing.JButton mActionSettingBtn;
    private javax.swing.JComboBox mActionTypeCB;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton mSetTimeBtn;
    private javax.swing.JTextField mTimeText;
    //End of variables declaration//GEN-END:variables

    private int returnStatus = RET_CANCEL;

    private SetTimeDialog mSTDialog = null;
    //Setting referring values of Actionable
    private long    mSettedTime = 0;   

    private FGBGColorSelDialog mFBCSDialog = null;
    private Color   mColorChangeFGColor = Color.black;
    private Color   mColorChangeBGColor = Color.white;

    private TextFieldInputGUI mTFIDialog = null;
    private String  mPopupMessage = "The time has come.";

    /**
     * Both are replaced only on OK; Cancel leaves them holding the result of the previous OK.
     */
    private Actionable    mKeepAction = null;
    private Actionable    mReturnAction   = null;

    private TimerClockPanel mTCP = null;

    private void updateTimeTextField() {
        long[] time = TimeFormatter.calcMSecToTime(mSettedTime);
        // Hours of 60 or more are clamped to 59 for display only; mSettedTime itself is left
        // unchanged.
        if (time[0] >= 60) {
            System.out.println("Warning: too large start hours. set 59.");
            time[0] = 59;
        }
        // Each part is passed to TimeFormattable.zeroP with width 2, and the parts are joined with
        // colons into an hh:mm:ss string.
        String str = TimeFormattable.zeroP(time[0], 2) + ":" + TimeFormattable.zeroP(time[1], 2) + ":"
                + TimeFormattable.zeroP(time[2], 2);
        mTimeText.setText(str);
        // The dialog is repacked because the field's text length may have changed.
        pack();
    }

    /**
     * The order of the items fixes the indices 0 to 3 that updateGUI selects for each action
     * class, so both places must change together.
     */
    public void initAfterInit() {
        mActionTypeCB.addItem(NoActionSTR);
        mActionTypeCB.addItem(BeepSTR);
        mActionTypeCB.addItem(ColorChangeSTR);
        mActionTypeCB.addItem(PopupWindowSTR);
        updateTimeTextField();
        pack();
    }

    /**
     * Returns the Actionable built by the last OK, null for No Action or before any OK, and the
     * previous result if the latest close was a Cancel.
     */
    public Actionable getActionable() {
        return mReturnAction;
    }

    /**
     * Restores the combo selection from the class of the kept action and refreshes the time text;
     * an Actionable of any other class throws.
     */
    private void updateGUI() {
        if (mKeepAction == null) {
            mActionTypeCB.setSelectedIndex(0);
        } else if (mKeepAction instanceof AktionBeep) {
            mActionTypeCB.setSelectedIndex(1);
            updateTimeTextField();
        } else if (mKeepAction instanceof AktionColorChange) {
            mActionTypeCB.setSelectedIndex(2);
            updateTimeTextField();
        } else if (mKeepAction instanceof AktionPopup) {
            mActionTypeCB.setSelectedIndex(3);
            updateTimeTextField();
        } else throw new RuntimeException("Internal Error!");
    }

    /**
     * mTCP must be set before show, because OK reads it while the dialog is open; with a modal
     * dialog, show blocks until doClose runs.
     */
    public void popup(TimerClockPanel tcp) {
        mTCP = tcp;
        updateGUI();
        show();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the dialog with no TimerClockPanel, so any color-change or popup action built here
        // receives a null panel.
        SetActionDialog dialog = new SetActionDialog(new javax.swing.JFrame(), true);
        dialog.popup(null);
    }

}
