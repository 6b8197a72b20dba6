/*
 * Routes the timer clock's menu and key actions to the frame, the panel and the DisplayTime object
 * through one shared instance. init must run first. It stores those objects and the options, adds
 * and sizes the panel, resets it, starts and resumes the display object, and then shows the frame.
 * Every other method reads those fields and cannot work while they are still null. The font,
 * period and action dialogs are built on first use and then reused. The two color methods share
 * one field, which the chooser's OK listener fills.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 全体のパネルのアクションを扱う。
 */
public class TCActions {

    /* ---------------------------------------------------------------------- */
    // Singleton
    private static TCActions MTCA  = new TCActions();
    
    /**
     * Returns the single instance built when the class loads; it is not usable until init has been
     * called on it.
     */
    public static TCActions getInstance(){
        return( MTCA );
    }
    /* ---------------------------------------------------------------------- */
    
    /* ---------------------------------------------------------------------- */
    // 初期化、インストール
    public void init(TimerClockFrame mTCF, 
                     TimerClockPanel mTCP,
                     DisplayTime mDispTime,
                     TCOption mOpt){
        
        // The references are stored before any other step because reset and every later action
        // read them.
        this.mTCF = mTCF;
        this.mTCP = mTCP;
        this.mDispTime  = mDispTime;

        this.mOpt       = mOpt;
        // GUI系の最初の能動的作業
        this.mTCF.addPanel( this.mTCP );

        // The frame is sized 500 by 500, the same size TimerClock.main gives the panel.
        this.mTCF.setSize( 500, 500 );
        
        // 初期化
        reset();

        // DisplayTimeを起こす。
        this.mDispTime.start();
        this.mDispTime.newResume();

        // The frame is shown last, so it first appears with the panel already added, sized and
        // reset and with the display running.
        this.mTCF.show(); 
    }

    /**
     * Returns the options passed to init, or null before init.
     */
    public TCOption peekOpt(){
        return( mOpt );
    }
    
    /* ---------------------------------------------------------------------- */
    public void pushKeyAction( int code ){
        // Builds a line with the raw key code and its AWT key text and only passes it to
        // Message.verboseOut; no timer behaviour is bound to keys here.
        String msg = "KeyPress : code  = " + code 
            +", keytext = " + KeyEvent.getKeyText(code)
            + "\n";
        Message.verboseOut( msg );
    }
    
    public void about(){
        String msg = TCOption.ProgramName
            + " : " 
            +TCOption.VersionStr + "\n"
            +TCOption.CopyrightStr +" ("
            +"taro@mail.example)\n";
        JOptionPane.showMessageDialog( mTCF, msg, TCOption.ProgramName + " : " +TCOption.VersionStr, JOptionPane.PLAIN_MESSAGE );
    }

    private FontSelectionDialog mFSD = null;

    public void setFont(){
        // The dialog is created once and reused, so later calls find it already built.
        if( mFSD == null )
            mFSD = new FontSelectionDialog( mTCF, true );
        
        // The dialog is seeded with the panel's current font name and style, and the size is
        // always passed as 24.
        mFSD.setCurrentFont( mTCP.getFontName(), mTCP.getFontStyle(), 24 );
        mFSD.show();
        // Only an OK result changes the panel; the chosen size is logged, but only the name and
        // style are passed on.
        if( mFSD.getReturnStatus() == FontSelectionDialog.RET_OK ){
            
            Message.verboseOut( "DEBUG: set Fontname = "+mFSD.getSelectedFontName()+", italic = "+mFSD.isItalic()+", bold = "+mFSD.isBold()+", size = "+mFSD.getSelectedFontSize()+ "\n" );
            mTCP.setFontInfo( mFSD.getSelectedFontName(), mFSD.getSelectedFontStyle() );
            // Layout and repaint run after the new font is set, so the panel is redrawn with it.
            mTCP.doLayout();
            mTCP.repaint();
        }// else canceled
    }
    /* ---------------------------------------------------------------------- */
    // 色変更

    public void setDefaultFGColor(){
        // The field is cleared first, so a cancelled dialog leaves it null and the color stays
        // unchanged.
        mSelectedColor = null;
        final JColorChooser colorChooser = new javax.swing.JColorChooser();

        ActionListener al
            = 
            new ActionListener(){
                public void actionPerformed( ActionEvent e ){
                    // Runs only on OK, because the cancel listener is null.
                    mSelectedColor =  colorChooser.getColor();
                }
            };

        // The dialog is modal, so setVisible below blocks until the user closes it, and
        // mSelectedColor then holds its final value.
        JDialog dialog
            = 
            JColorChooser.createDialog( mTCF,
                                        "Pic the Foreground color",
                                        true,
                                        colorChooser, // panel
                                        al,           // okすると
                                        null );       // cancel

     
        dialog.setVisible( true );
        if( mSelectedColor != null )
            mTCP.setDefaultFGColor( mSelectedColor );
    }

    public void setDefaultBGColor(){
        // Same flow as setDefaultFGColor, with the picked color sent to the panel's background
        // instead.
        mSelectedColor = null;
        final JColorChooser colorChooser = new javax.swing.JColorChooser();

        ActionListener al
            = 
            new ActionListener(){
                public void actionPerformed( ActionEvent e ){
                    mSelectedColor =  colorChooser.getColor();
                }
            };

        JDialog dialog
            = 
            JColorChooser.createDialog( mTCF,
                                        "Pic the Background color",
                                        true,
                                        colorChooser, // panel
                                        al,           // okすると
                                        null );       // cancel

     
        dialog.setVisible( true );
        if( mSelectedColor != null )
            mTCP.setDefaultBGColor( mSelectedColor );
    }
    
    /**
     * Delegates to the panel's own color reset; reset() also calls this.
     */
    public void resetColor(){
        mTCP.resetColor();
    }
    
    
    /* ---------------------------------------------------------------------- */
    // 時間設定
    private SetTimeDialog mSTDialog = null;
    /**
     * 設定のダイアログを表示する。
     */
    public void setPeriodTime(){
        // Built once and reused; popup starts from the panel's current period.
        if( mSTDialog == null )
            mSTDialog = new SetTimeDialog( mTCF, true );
        
        mSTDialog.popup( mTCP.getPeriodTime() );
        // On OK the new period is stored and the panel is reset; on cancel nothing changes.
        if( mSTDialog.getReturnStatus() == SetTimeDialog.RET_OK ){
            mTCP.setPeriodTime( mSTDialog.getSettedTime()  );
            mTCP.reset();
        }
    }

    
    // アクション設定
    private final int NSADialogs = 5;
    /**
     * One dialog slot per action, indexes 0 to 4, each filled on first use.
     */
    private SetActionDialog mSAD[] = new SetActionDialog[ NSADialogs ];
    /**
     * at_num must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setAction( int at_num ){
        if( mSAD[ at_num ] == null )
            mSAD[ at_num ] = new SetActionDialog( mTCF, true );
        
        mSAD[ at_num ].popup( mTCP );
      
        // On OK the whole action list is rebuilt from every slot, not only at_num. Slots never
        // opened are skipped, and so are slots whose getActionable returns null. For example, with
        // only slots 0 and 3 set, v holds those two actions in index order.
        if( mSAD[ at_num ].getReturnStatus() == SetActionDialog.RET_OK ){
            Vector v = new Vector();
            // add action to timer

            // 0-4
            for( int i = 0; i < NSADialogs; i++ ){
                if( mSAD[ i ] != null ){
                    if( mSAD[ i ].getActionable() != null ){
                        v.add( mSAD[ i ].getActionable() );
                    }
                }
            }
            
            // The remove and the add both happen while the lock on mDispTime is held, so any code
            // that also synchronizes on mDispTime sees either the old list or the new one.
            synchronized( mDispTime ){
                mDispTime.removeAllActions();
                mDispTime.addAllActions( v );
            }
        }
    }
    
    /* ---------------------------------------------------------------------- */

    public void start(){
        // The panel and the display are started together; stop mirrors this with newSuspend.
        mTCP.start();
        mDispTime.newResume();
    }

    public void stop(){
        mTCP.stop();
        mDispTime.newSuspend();
    }

    public void reset(){
        // Clears the display's action state and then resets the panel's time and colors; init
        // calls this before the display is started.
        mDispTime.resetAction();
        mTCP.reset();
        mTCP.resetColor();
    }

    /* ---------------------------------------------------------------------- */


    /* ---------------------------------------------------------------------- */
    // for GUI
    private TimerClockFrame mTCF     = null;
    /**
     * These fields are set only by init and are null until then.
     */
    private TimerClockPanel mTCP     = null;
    private DisplayTime     mDispTime  = null;
    private TCOption        mOpt = null;

    // for color
    private Color           mSelectedColor  = null;
}
