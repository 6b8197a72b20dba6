/*
 * Draws a Timer's current display time as one string, scaled to fill the panel and centered, in a
 * current foreground colour on a current background colour. updatePresentTime pulls the display
 * time from the Timer, formats it through the TimeFormatter and flags a font recompute whenever
 * the string length changes. draw recomputes the font when flagged, then paints the background and
 * the string. doLayout recomputes the font on every resize and records the new size in mPanelDim,
 * which draw uses. Each colour exists as a default and a current value; the reset methods copy the
 * defaults into the current ones.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * TimeClockパネル
 * 　FGColorとBGColorを持つ
 */
public class TimerClockPanel extends JPanel implements FocusListener {
    //余白比。
    private static final double YOHAKU_FACTOR = 0.1;

    /**
     * コンストラクタ
     */
    public TimerClockPanel(int width, int height, Timer timer) {
        super();

        //大きさの初期化
        mPanelDim = new Dimension();
        mPanelDim.width = width;
        mPanelDim.height = height;

        //その他
        mTimer = timer;
        mTimeFormatter = new TimeFormatter();
        setSize(width, height);

        //色の初期化
        resetColor();
                
        //その他の初期化メソッド
        updatePresentTime(); // 今の時間を設定。
        addFocusListener(this);
    }
 
    /**
     * Rescales mFontSize so that str fits panelDim with a margin, then stores the centered
     * baseline position in mNumX and mNumY. The current font is measured, and the size is
     * multiplied by whichever ratio between panel and text is smaller, times 0.8. Example: size
     * 36, text 100 by 40 pixels, panel 500 by 500. The ratios are 5 and 12.5, so the new size is
     * 36 * 5 * 0.8 = 144. Sizes that truncate to 0 or below become 1.
     */
    private void updateFontInfo(String str, Dimension panelDim) {
        mNumFont = new Font(mFontName, mFontStyle, mFontSize);
        // getGraphics returns null while the panel is not displayable, and the next line would
        // then throw NullPointerException. When this runs from draw, paint catches that exception.
        Graphics gr = getGraphics();
        FontMetrics metrics = gr.getFontMetrics(mNumFont);
        int strW = metrics.charsWidth(str.toCharArray(), 0, str.length() );
        int strH = metrics.getHeight();

        double widthFactor = (double)panelDim.width / strW;
        double heightFactor = (double)panelDim.height / strH;
        double curFactor;
        double newFontSize;
        if(widthFactor < heightFactor) {
            curFactor = widthFactor;
        } else {
            curFactor = heightFactor;
        }
        newFontSize = mFontSize * curFactor * 0.8;
        if((int)newFontSize <= 0) {
            newFontSize = 1;
        }


        // The font is rebuilt only when the truncated size actually changes; either way the
        // position is measured again with the font now in effect.
        if(mFontSize != (int)newFontSize) {
            mFontSize = (int)newFontSize;
            mNumFont = new Font(mFontName, mFontStyle, mFontSize);
            gr.setFont( mNumFont );
            Message.verboseOut("DEBUG: Font will be changed to "+mFontSize+"\n");
        } else {
            Message.verboseOut("DEBUG: Font is not changed.\n");
        }
        // 表示位置の再計算
        FontMetrics met = gr.getFontMetrics( mNumFont );
        int strW_ = met.charsWidth( str.toCharArray(), 0, str.length() );
        int strH_ = met.getHeight();
        // mNumX centers the string horizontally. mNumY is the baseline, placed half the leftover
        // height above the bottom. Example: panel height 500 and text height 180 give 500 - 160 =
        // 340.
        mNumX = ( panelDim.width - strW_ ) / 2;
        mNumY = panelDim.height - ( panelDim.height - strH_ ) / 2;
        mIsShouldUpdateFontInfo = false;
        gr.dispose();
    }

    /**
     * Fontの情報を設定する。
     * @param str Font名('Serif', 'SansSerif', ...など)を示す文字列
     * @param style Fontのスタイル(BOLD, ITALIC など)。
     */
    public void setFontInfo(String str, int style) {
        mFontName = str;
        mFontStyle = style;
    }

    /**
     * Fontの名前を取得する
     * @return Fontの名前
     */
    public String getFontName() {
        return mFontName;
    }

    /**
     * Fontのスタイルを取得する
     * @return Fontのスタイルを示すstaticなクラス定数。
     */
    public int   getFontStyle() {
        return mFontStyle;
    }

    // 描画
    public void draw(Graphics gr) {
        // draw passes updateFontInfo a copy of mPanelDim rather than the field object itself.
        Dimension curPanelDim = new Dimension();
        curPanelDim.width = mPanelDim.width;
        curPanelDim.height = mPanelDim.height;

        //再計算
        if(mIsShouldUpdateFontInfo) {
            updateFontInfo(mDataStr, curPanelDim);
        }
        
        //描く
        gr.setColor(mBGColor);
        // The whole panel is filled with the background before the string is drawn, so old digits
        // are covered even without a cleared background.
        gr.fillRect(0, 0, mPanelDim.width, mPanelDim.height);
        gr.setColor(mFGColor);
        gr.setFont(mNumFont);
        gr.drawString(mDataStr, mNumX, mNumY);

    }

    /**
     * 描画する。
     */
    public void paint(Graphics gr) {
        // A NullPointerException from draw, such as a missing Graphics or an unset colour or font,
        // is printed and the frame is skipped rather than passed up.
        try {
            draw(gr);
        } catch(NullPointerException e) {
            System.out.println(e);
        }
    }
    

    /**
     * 再描画する。
     */
    public void update(Graphics gr) {
        // update calls paint directly, without clearing the background first; draw's fillRect
        // already covers the whole area.
        paint(gr);
    }

    /**
     * フォーカスを得たときの動作
     */
    public void focusGained(FocusEvent ev) {
        repaint();
    }

    public void focusLost(FocusEvent ev) {
    }
    
    /**
     * コンポーネントが新しいレイアウトを必要とするときに呼び出される。
     */
    public void doLayout() {
        // Measures at the current size, stores it in mPanelDim for draw to use, and keeps mGr only
        // long enough to dispose it.
        mGr = getGraphics();
        Dimension wDim = getSize();
        updateFontInfo(mDataStr, wDim);
        mPanelDim.width = wDim.width;
        mPanelDim.height = wDim.height;
        setSize(mPanelDim.width, mPanelDim.height);
        mGr.dispose();
    }

    //////////////////////////////////////////////////////////////
    // 色に関して
    //////////////////////////////////////////////////////////////
    /**
     * 前面色を新たにカラーオブジェクトとして登録する。
     * @param color 新たに登録する色
     */
    public void setDefaultFGColor(Color color) {
        // Only red, green and blue are copied, so the stored colour is always opaque. The new
        // default is also applied at once as the current colour.
        mDefaultFGColor = new Color(color.getRed(), color.getGreen(), color.getBlue());
        changeFGColor(mDefaultFGColor);
        repaint();
    }

    /**
     * 前面色を変更する。
     * @param color 変更する色(色はコピーされたものが使用される)
     */
    public void changeFGColor(Color color) {
        mFGColor = new Color(color.getRed(), color.getGreen(), color.getBlue());
        repaint();
    }
    
    /**
     * 背面色を新たにカラーオブジェクトとして登録する。
     * @param color 新たに登録する色
     */
    public void setDefaultBGColor(Color color) {
        mDefaultBGColor = new Color(color.getRed(), color.getGreen(), color.getBlue());
        changeBGColor(mDefaultBGColor);
        repaint();
    }

    /**
     * 背面色を変更する。
     * @param color 変更する色(色はコピーされたものが使用される)
     */
    public void changeBGColor(Color color) {
        mBGColor = new Color(color.getRed(), color.getGreen(), color.getBlue());
        repaint();
    }
    
    /**
     * 色を初期化する。
     */
    public void resetColor() {
        // The constructor calls this to give mFGColor and mBGColor their first values, taken from
        // the black and white defaults in the field initializers.
        changeFGColor(mDefaultFGColor);
        changeBGColor(mDefaultBGColor);
    }
    
    //////////////////////////////////////////////////////////////
    // Timerに関して
    //////////////////////////////////////////////////////////////
    /**
     * TimeFormatterを返す。TimeFormatterを変更するとき用。
     * @return TimeFormatter
     */
    public TimeFormatter peekTimeFormatter() {
        return mTimeFormatter;
    }

    /**
     * タイマーの現在の表示時間で表示文字列を更新する。
     * @return 経過時間
     */
    public long updatePresentTime() {
        // The starting string "00" has length 2. If the formatter returns something of another
        // length, such as "1:00", the font is recomputed at the next draw. The return value is the
        // elapsed time, not the display time that was formatted.
        int oldLen = mDataStr.length();
        mDataStr = mTimeFormatter.getFormattedString(mTimer.getCurrentDisplayTime());
        if(oldLen != mDataStr.length()) {
            mIsShouldUpdateFontInfo = true;
        }
        return mTimer.getCurrentElapsedTime();
    }

    /**
     * 時計をスタートする。
     */
    public void start() {
        mTimer.start();
    }

    /**
     * 時計をストップする。
     */
    public void stop() {
        mTimer.stop();
    }

    /**
     * 時計をリセットする。
     */
    public void reset() {
        mTimer.reset();
        // The string is refreshed after the reset because repaint only redraws mDataStr, which
        // changes only in updatePresentTime.
        updatePresentTime();
        repaint();
    }

    /**
     * 周期を設定する。
     * @param msec 周期 ミリ秒で与える
     */
    public void  setPeriodTime(long msec) {
        // The displayed string is not refreshed here; the new period shows after the next
        // updatePresentTime.
        mTimer.setPeriod(msec);
    }

    /**
     * 周期を得る。
     * @return 周期 ミリ秒で得られる
     */
    public long getPeriodTime() {
        return mTimer.getPeriod();
    }

    private String mDataStr = "00";
    private Timer mTimer = null;
    private TimeFormatter mTimeFormatter = null;
    /**
     * This is the size from which updateFontInfo scales. Each recompute starts from the previous
     * result, not from this initial value.
     */
    private int mFontSize = 36;
    private Image mDoubleBuffer = null;
    private Dimension mPanelDim = null;
    private Color mFGColor = null;
    private Color mBGColor = null;
    private Font  mNumFont = null;
    private Color mDefaultFGColor = Color.black;
    private Color mDefaultBGColor = Color.white;
    private Graphics mGr = null;
    /**
     * mNumX and mNumY are the baseline position of the string; updateFontInfo replaces these
     * initial values.
     */
    private int mNumX = 10;
    private int mNumY = 100;
    private boolean mIsShouldUpdateFontInfo = true;
    private String mFontName = "TimesRoman";
    private int     mFontStyle = Font.BOLD;

    // 本プログラムのテスト関数
    public static void main( String args[] ) {
        // Test entry point: the count-down period is 1 * 60 * 100 * 2 = 12000. The DisplayTime
        // object is started only after the frame is visible.
        TimerClockPanel cp = new TimerClockPanel( 500, 500, new TimerDowncount( 1 * 60 * 100 * 2 ) );
        DisplayTime adjuster = new DisplayTime( cp );
        JFrame frame = new JFrame( "Timer Clock Test" );
        frame.addWindowListener( new WindowAdapter() {
          public void windowClosing( WindowEvent e ) {
            System.exit(0);
          }
        });
        frame.getContentPane().add( cp, BorderLayout.CENTER );
        frame.pack();
        frame.setSize(500, 500);
        frame.setVisible( true );
        adjuster.start();
    }
}
