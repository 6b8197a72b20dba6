/*
 * A modal dialog for picking a duration as hours, minutes and seconds with three 00 to 59 combo
 * boxes, or by choosing one of a list of presets. popup(ms) loads a time into mSettedTime and the
 * combo boxes through setTime. OK reads the three combo indices back into milliseconds through
 * updateTime before closing, and the caller reads the result with getSettedTime. Choosing a preset
 * already writes mSettedTime through setTime, so that value remains even if the dialog is then
 * cancelled.
 */
package de.velnevio.mpisb.timerclock;

/**
 * Dialog for setting time.
 */
public class SetTimeDialog extends javax.swing.JDialog {

    /**
     * The caller checks getReturnStatus after popup returns to decide whether to take
     * getSettedTime.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK     = 1;

    /** Creates new dialog */
    public SetTimeDialog(java.awt.Frame parent, boolean modal) {
        // initSecond needs the combo boxes built by initComponents, and it fills them with 00 to
        // 59 and the default presets.
        super(parent, modal);
        initComponents();
        initSecond();
    }

    /**
     * @return the return status of this dialog - one of RET_OK or RET_CANCEL
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        mMainPanel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        mStartTimePanel = new javax.swing.JPanel();
        mPeriodHHCB = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        mPeriodMMCB = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        mPeriodSSCB = new javax.swing.JComboBox();
        mSelectPresetCB = new javax.swing.JComboBox();

        // Closing the window counts as Cancel, leaving the return status at RET_CANCEL.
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

        // The label and the time panel use default constraints and are placed one after another;
        // the preset combo box is put at column 1, row 1.
        mMainPanel.setLayout(new java.awt.GridBagLayout());

        mMainPanel.setBorder(new javax.swing.border.TitledBorder("timer setting"));
        jLabel2.setText("Time (hour : minute : second) ");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        mMainPanel.add(jLabel2, gridBagConstraints1);

        mPeriodHHCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mPeriodHHCBActionPerformed(evt);
            }
        });

        mStartTimePanel.add(mPeriodHHCB);

        jLabel6.setText(":");
        mStartTimePanel.add(jLabel6);

        mPeriodMMCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mPeriodMMCBActionPerformed(evt);
            }
        });

        mStartTimePanel.add(mPeriodMMCB);

        jLabel7.setText(":");
        mStartTimePanel.add(jLabel7);

        mPeriodSSCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mPeriodSSCBActionPerformed(evt);
            }
        });

        mStartTimePanel.add(mPeriodSSCB);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        mMainPanel.add(mStartTimePanel, gridBagConstraints2);

        mSelectPresetCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSelectPresetCBActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        mMainPanel.add(mSelectPresetCB, gridBagConstraints3);

        getContentPane().add(mMainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void mPeriodSSCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mPeriodSSCBActionPerformed
    }//GEN-LAST:event_mPeriodSSCBActionPerformed

    private void mPeriodMMCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mPeriodMMCBActionPerformed
    }//GEN-LAST:event_mPeriodMMCBActionPerformed

    private void mPeriodHHCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mPeriodHHCBActionPerformed
    }//GEN-LAST:event_mPeriodHHCBActionPerformed

    private void mSelectPresetCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mSelectPresetCBActionPerformed
        // The selected index picks the matching entry of mPresets; for the first default preset,
        // 10 * 60 * 1000 = 600000 ms, the three boxes move to the split that TimeFormatter returns
        // for that value.
        setTime(mPresets[mSelectPresetCB.getSelectedIndex()]);
        repaint();
    }//GEN-LAST:event_mSelectPresetCBActionPerformed

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // The combo values must be converted before doClose so that getSettedTime reflects the
        // selection once popup returns.
        updateTime();
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * The status is stored before the dialog is hidden, so it is already set when a modal popup
     * returns to its caller.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel mMainPanel;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel mStartTimePanel;
    private javax.swing.JComboBox mPeriodHHCB;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JComboBox mPeriodMMCB;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JComboBox mPeriodSSCB;
    private javax.swing.JComboBox mSelectPresetCB;
    // End of variables declaration//GEN-END:variables

    private int returnStatus = RET_CANCEL;

    /**
     * The duration in milliseconds, as produced and consumed by the TimeFormatter conversions.
     */
    private long   mSettedTime    = 0; 
    /**
     * mPresets and mPresetStr are parallel arrays: the label at index i in the preset box stands
     * for the millisecond value at index i.
     */
    private long[] mPresets       = null;
    private String[] mPresetStr     = null;
    /**
     * Default presets in milliseconds; for example, 20 * 60 * 1000 = 1200000 for 20 minutes.
     */
    private static long[] PresetsDefault = {
        10 * 60 * 1000, 20 * 60 * 1000,
        30 * 60 * 1000, 40 * 60 * 1000
    };
    private static String[] PresetsStrDefault = {
        "10 min", "20 min", "30 min", "40 min" 
    };

    /**
     * Each box gets items 0 to 59 in order, so an item's index equals its numeric value, which
     * updateTime and setTime rely on.
     */
    private void initSecond() {
        for (int i = 0; i < 60; i++) {
            String str = Integer.toString(i);
            // Single digits get a leading zero, so 5 is shown as 05.
            if (str.length() == 1) str = "0" + str;
            mPeriodHHCB.addItem(str);
            mPeriodMMCB.addItem(str);
            mPeriodSSCB.addItem(str);
        }
        setPresets(PresetsDefault, PresetsStrDefault);
        pack();
    }

    /**
     * The arrays are stored by reference; the loop runs over presets.length, so presets_str needs
     * at least as many entries, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public void setPresets(long[] presets, String[] presets_str) {
        mPresets   = presets;
        mPresetStr = presets_str;
        // A fresh empty model drops any earlier preset labels before the new ones are added.
        mSelectPresetCB.setModel(new javax.swing.DefaultComboBoxModel());
        for (int i = 0; i < mPresets.length; i++)
            mSelectPresetCB.addItem(mPresetStr[i]);
    }

    /**
     * The selected indices are used directly as hours, minutes and seconds; the fourth entry is
     * set to 0 before calcTimeToMsec combines all four into milliseconds.
     */
    private void updateTime() {
        long[] timer = new long[4];
        timer[3] = 0;
        timer[0] = mPeriodHHCB.getSelectedIndex();
        timer[1] = mPeriodMMCB.getSelectedIndex();
        timer[2] = mPeriodSSCB.getSelectedIndex();
        mSettedTime = TimeFormatter.calcTimeToMsec(timer);
    }

    /**
     * The unclamped value is kept in mSettedTime, while the combo boxes show the split from
     * calcMSecToTime.
     */
    public void setTime(long time) {
        mSettedTime = time;
        long[] setting_time = TimeFormatter.calcMSecToTime(mSettedTime);
        // The hour box holds only indices 0 to 59, and setSelectedIndex throws
        // IllegalArgumentException beyond that, so larger hours are shown as 59.
        if (setting_time[0] >= 60) {
            System.out.println("Warning: too large start hours. set 59.");
            setting_time[0] = 59;
        }
        mPeriodHHCB.setSelectedIndex((int)setting_time[0]);
        mPeriodMMCB.setSelectedIndex((int)setting_time[1]);
        mPeriodSSCB.setSelectedIndex((int)setting_time[2]);
    }

    public long getSettedTime() {
        return mSettedTime;
    }

    /**
     * setTime must run before show, because with a modal dialog show does not return until the
     * dialog closes.
     */
    public void popup(long setting_time) {
        setTime(setting_time);
        show();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts at 1000 ms and prints whether OK or Cancel ended the dialog, together with the
        // resulting milliseconds.
        SetTimeDialog dialog = new SetTimeDialog(new javax.swing.JFrame(), true);
        dialog.popup(1000);
        if (dialog.getReturnStatus() == RET_OK)
            System.out.print("OK");
        else
            System.out.print("Cancel");
        System.out.println(": period = " + dialog.getSettedTime());
    }
}
