/*
 * Builds the Timer Clock window: a menu bar with File, Setting and Control menus. Each menu item,
 * and each key press the frame receives, is passed to the shared TCActions instance, so the frame
 * keeps no timer or display state of its own. The clock panel comes in later through addPanel,
 * which puts it in the center of the content pane and resizes the frame to fit. Closing the window
 * or choosing Exit ends the whole JVM. The constructor builds the menus, and the caller must then
 * add a panel and show the frame.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * TimeClockパネルを持つフレーム
 *
 */
public class TimerClockFrame extends JFrame {
    /**
     * コンストラクタ
     */
    public TimerClockFrame() {
        super();
        initComponents();
    }

    /**
     * Every menu and item is created first, then labelled, wired and added one group at a time.
     * The order of the add calls sets the order shown in each menu. Each listener is an anonymous
     * class that only calls the matching private handler below, so behaviour changes belong in
     * those handlers or in TCActions.
     */
    private void initComponents() {
        //コンポーネントの初期化
        menuBar = new JMenuBar();
        mFileMenu = new JMenu();
        mAboutMI = new JMenuItem();
        exitMenuItem = new JMenuItem();
        mSetting = new JMenu();
        mFontMI = new JMenuItem();
        mFGColorMI = new JMenuItem();
        mBGColorMI = new JMenuItem();
        mResetColor = new JMenuItem();
        mSetTime = new JMenuItem();
        mActionJM = new JMenu();
        mAction0MI = new JMenuItem();
        mAction1MI = new JMenuItem();
        mAction2MI = new JMenuItem();
        mAction3MI = new JMenuItem();
        mAction4MI = new JMenuItem();
        mControl = new JMenu();
        mStartCtrlMI = new JMenuItem();
        mStopCtrlMI = new JMenuItem();
        mResetCtrMI = new JMenuItem();


        //======== mFileMenu ========
        mFileMenu.setText("File");
        mAboutMI.setText("About");
        // About only calls TCActions.about(); the dialog or output it produces is decided there.
        mAboutMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAboutMIActionPerformed(e);
            }
        });
        mFileMenu.add(mAboutMI);

        // Exit menu item
        exitMenuItem.setText("Exit");
        // Exit stops the JVM with status 0, the same as closing the window through exitForm.
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exitMenuItemActionPerformed(e);
            }
        });
        mFileMenu.add(exitMenuItem);

        // The File menu is put on the bar first, so it appears leftmost, ahead of Setting and
        // Control.
        menuBar.add(mFileMenu);

        //======== mSetting ========
        mSetting.setText("Setting");

        //---- mFontMI ----
        mFontMI.setText("Font");
        mFontMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mFontMIActionPerformed(e);
            }
        });
        mSetting.add(mFontMI);

        //---- mFGColorMI ----
        mFGColorMI.setText("default FG Color");
        mFGColorMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mFGColorMIActionPerformed(e);
            }
        });
        mSetting.add(mFGColorMI);

        //---- mBGColorMI ----
        mBGColorMI.setText("default BG Color");
        mBGColorMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mBGColorMIActionPerformed(e);
            }
        });
        mSetting.add(mBGColorMI);

        mResetColor.setText("Reset Color");
        mResetColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mResetColorActionPerformed(e);
            }
        });
        mSetting.add(mResetColor);

        //---- mSetTime ----
        mSetTime.setText("Time");
        mSetTime.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mSetTimeActionPerformed(e);
            }
        });
        mSetting.add(mSetTime);

        //======== mActionJM ========
        mActionJM.setText("Actions");

        //---- mAction0MI ----
        mAction0MI.setText("Action 0");
        mAction0MI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAction0MIActionPerformed(e);
            }
        });
        mActionJM.add(mAction0MI);

        //---- mAction1MI ----
        mAction1MI.setText("Action 1");
        mAction1MI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAction1MIActionPerformed(e);
            }
        });
        mActionJM.add(mAction1MI);

        //---- mAction2MI ----
        mAction2MI.setText("Action 2");
        mAction2MI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAction2MIActionPerformed(e);
            }
        });
        mActionJM.add(mAction2MI);

        //---- mAction3MI ----
        mAction3MI.setText("Action 3");
        mAction3MI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAction3MIActionPerformed(e);
            }
        });
        mActionJM.add(mAction3MI);

        //---- mAction4MI ----
        mAction4MI.setText("Action 4");
        mAction4MI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mAction4MIActionPerformed(e);
            }
        });
        mActionJM.add(mAction4MI);

        // The Actions menu is added to Setting, not to the bar, after its five items are filled
        // in. It therefore shows as a submenu at the end of Setting.
        mSetting.add(mActionJM);

        menuBar.add(mSetting);

        //======== mControl ========
        mControl.setText("Control");

        //---- mStartCtrlMI ----
        mStartCtrlMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
        mStartCtrlMI.setText("Start");
        mStartCtrlMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mStartCtrlMIActionPerformed(e);
            }
        });
        mControl.add(mStartCtrlMI);

        //---- mStopCtrlMI ----
        mStopCtrlMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.SHIFT_MASK));
        mStopCtrlMI.setText("Stop");
        mStopCtrlMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mStopCtrlMIActionPerformed(e);
            }
        });
        mControl.add(mStopCtrlMI);

        //---- mResetCtrMI ----
        mResetCtrMI.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0));
        mResetCtrMI.setText("reset");
        mResetCtrMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mResetCtrMIActionPerformed(e);
            }
        });
        mControl.add(mResetCtrMI);

        menuBar.add(mControl);

        //---- this ----
        setTitle("Timer Clock");
        // Apart from the menu accelerators, every key code the frame sees as keyPressed is passed
        // to TCActions.pushKeyAction, which decides what the code means.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                formKeyPressed(e);
            }
        });
        // Closing the window exits the program instead of only hiding or disposing the frame.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitForm(e);
            }
        });

        // The menu bar is set before pack so that the packed size includes its height.
        setJMenuBar(menuBar);
        pack();
    }

    /**
     * Only the key code is passed on, not the modifiers or the key character, so Shift+A and A
     * reach pushKeyAction as the same code.
     */
    private void formKeyPressed(KeyEvent e) {
        TCActions.getInstance().pushKeyAction(e.getKeyCode());
    }

    /**
     * Each Action handler passes a fixed index to setAction that matches its menu label, from 4
     * here down to 0.
     */
    private void mAction4MIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setAction(4);
    }

    private void mAction3MIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setAction(3);
    }

    private void mAction2MIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setAction(2);
    }

    private void mAction1MIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setAction(1);
    }

    private void mAction0MIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setAction(0);
    }

    private void mFontMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setFont();
    }


    private void mAboutMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().about();
    }

    private void mResetCtrMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().reset();
    }

    private void mStopCtrlMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().stop();
    }

    private void mStartCtrlMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().start();
    }
        
    private void mResetColorActionPerformed(ActionEvent e) {
        TCActions.getInstance().resetColor();
    }

    /**
     * The Time item calls setPeriodTime with no argument; TCActions is responsible for getting the
     * new period value.
     */
    private void mSetTimeActionPerformed(ActionEvent e) {
        TCActions.getInstance().setPeriodTime();
    }

    private void mFGColorMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setDefaultFGColor();
    }

    private void mBGColorMIActionPerformed(ActionEvent e) {
        TCActions.getInstance().setDefaultBGColor();
    }

    private void exitMenuItemActionPerformed(ActionEvent e) {
        System.exit(0);
    }

    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    /**
     * All of these menu fields are assigned only in initComponents, which the constructor calls,
     * so they are non-null once construction finishes.
     */
    private JMenuBar menuBar;
    private JMenu mFileMenu;
    private JMenuItem mAboutMI;
    private JMenuItem exitMenuItem;
    private JMenu mSetting;
    private JMenuItem mFontMI;
    private JMenuItem mFGColorMI;
    private JMenuItem mBGColorMI;
    private JMenuItem mResetColor;
    private JMenuItem mSetTime;
    private JMenu mActionJM;
    private JMenuItem mAction0MI;
    private JMenuItem mAction1MI;
    private JMenuItem mAction2MI;
    private JMenuItem mAction3MI;
    private JMenuItem mAction4MI;
    private JMenu mControl;
    private JMenuItem mStartCtrlMI;
    private JMenuItem mStopCtrlMI;
    private JMenuItem mResetCtrMI;

    /**
     * パネルの追加
     * @param pan 追加するパネル
     */
    public void addPanel(JPanel pan) {
        // The panel goes in the CENTER region of the content pane, which uses BorderLayout by
        // default, so it fills the space under the menu bar. pack then resizes the frame to the
        // panel's preferred size plus the menu bar.
        getContentPane().add(pan, BorderLayout.CENTER);
        pack();
    }

    // 本プログラムのテスト関数
    public static void main(String args[]) {
        // Test entry point: builds the frame with a count-down panel whose period is 6000.
        TimerClockFrame tcf = new TimerClockFrame();
        tcf.addPanel(new TimerClockPanel(500,500, new TimerDowncount(6000L)));
        // setSize runs after addPanel, so it replaces the size that pack chose with a fixed 500 by
        // 500.
        tcf.setSize(500, 500);
        tcf.show();
    }
}
