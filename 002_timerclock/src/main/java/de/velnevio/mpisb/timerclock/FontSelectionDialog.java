/*
 * Modal Swing dialog that lets the user pick a font family, italic and bold flags and a point
 * size, and shows a live sample of the choice. The constructor first builds the fixed widgets in
 * initComponents, then initAfterInit fills the two combo boxes and adds the sample panel. Every
 * selection change goes through updateFont, which rebuilds the sample panel's Font once the
 * mInitOK flag is set. main shows the intended sequence: setCurrentFont, show, then read
 * getReturnStatus and the getSelected accessors after the modal show returns.
 */
package de.velnevio.mpisb.timerclock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class FontSelectionDialog extends javax.swing.JDialog {
    
    /** Creates new form FontSelectionDialog */
    public FontSelectionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
	// initAfterInit must run after initComponents, because it adds items to combo boxes and a
	// panel to mMainPanel that are only created there.
	initAfterInit();
    }
    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        // Stays RET_CANCEL unless the OK button closed the dialog, since the field starts as
        // RET_CANCEL and both Cancel and closing the window set it to RET_CANCEL.
        return returnStatus;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        mMainPanel = new javax.swing.JPanel();
        mSelectFontPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        mFontNameCB = new javax.swing.JComboBox();
        mItalicCBtn = new javax.swing.JCheckBox();
        mBoldCBtn = new javax.swing.JCheckBox();
        jLabel2 = new javax.swing.JLabel();
        mSizeCB = new javax.swing.JComboBox();

        // Closing through the window frame counts as a cancel.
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

        // The buttons sit in the SOUTH region; mMainPanel takes CENTER.
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        mMainPanel.setLayout(new java.awt.BorderLayout());

        mSelectFontPanel.setLayout(new java.awt.GridBagLayout());

        mSelectFontPanel.setBorder(new javax.swing.border.TitledBorder("Select Font"));
        jLabel1.setText("Font Name");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 6;
        mSelectFontPanel.add(jLabel1, gridBagConstraints1);

        mFontNameCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mFontNameCBActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(0, 0, 0, 10);
        mSelectFontPanel.add(mFontNameCB, gridBagConstraints2);

        mItalicCBtn.setText("italic");
        mItalicCBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mItalicCBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 0, 10);
        mSelectFontPanel.add(mItalicCBtn, gridBagConstraints3);

        mBoldCBtn.setText("bold");
        mBoldCBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBoldCBtnActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.ipady = 10;
        gridBagConstraints4.insets = new java.awt.Insets(0, 10, 0, 10);
        mSelectFontPanel.add(mBoldCBtn, gridBagConstraints4);

        jLabel2.setText("Size");
        // No gridx or gridy is set, so GridBagLayout's default relative placement puts the size
        // label, and then its combo box, to the right of the bold check box in the same row.
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.ipadx = 5;
        mSelectFontPanel.add(jLabel2, gridBagConstraints5);

        mSizeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSizeCBActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.ipadx = 6;
        mSelectFontPanel.add(mSizeCB, gridBagConstraints6);

        // The selection row sits at the top of mMainPanel; initAfterInit later places the sample
        // panel in mMainPanel's CENTER beneath it.
        mMainPanel.add(mSelectFontPanel, java.awt.BorderLayout.NORTH);

        getContentPane().add(mMainPanel, java.awt.BorderLayout.CENTER);

        // This first pack sizes the dialog without the sample panel; initAfterInit packs again
        // after adding it.
        pack();
    }
    
    /**
     * Each of the four selection controls calls updateFont, so the preview is rebuilt from the
     * whole current selection rather than from the one control that changed.
     */
    private void mSizeCBActionPerformed(java.awt.event.ActionEvent evt) {
	 updateFont();
    }
    
    private void mBoldCBtnActionPerformed(java.awt.event.ActionEvent evt) {
         updateFont();
    }
    
    private void mItalicCBtnActionPerformed(java.awt.event.ActionEvent evt) {
    	updateFont();
    }
    
    private void mFontNameCBActionPerformed(java.awt.event.ActionEvent evt) {
    	updateFont();
    }
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	doClose(RET_OK);
    }
    
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }
    
    /**
     * returnStatus is set before hiding, so when a modal show() returns in the caller,
     * getReturnStatus already reports how the dialog closed; dispose then releases the window's
     * native resources.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }



	public 	void initAfterInit()
	{
		// Cleared while the combo boxes are filled: adding the first item and calling
		// setSelectedIndex fire action events, and updateFont must not reach mFontDispPanel, which
		// getFontPanel creates only later.
		mInitOK = false;
		// フォントのリスト取得
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

		// デフォルトフォントのインデックスを取得
		int defIndex = -1;
		// If the default family is installed, defIndex ends at its last matching position;
		// otherwise it stays -1.
		for(int ii=0; ii<names.length; ii++) {
			if(DEFAULT_FONTNAME.equals(names[ii])) {
				defIndex = ii;
			}
		}
		
		// mFontNameVec mirrors the combo box item by item, so a combo index is also an index into
		// this vector; getSelectedFontName relies on this.
		mFontNameVec = new Vector();
		// デフォルトフォントがリストにない場合の対処:	
		if(defIndex<0) {
			// Putting the default name first keeps it selectable at index 0, and every installed
			// family shifts down by one in both the vector and the combo box.
			mFontNameVec.add(DEFAULT_FONTNAME);
			mFontNameCB.addItem(DEFAULT_FONTNAME);
			defIndex = 0;
		}

		for(int ii=0; ii<names.length; ii++) {
			mFontNameVec.add(names[ii]);
			mFontNameCB.addItem(names[ii]);
		}
		
		mFontNameCB.setSelectedIndex(defIndex);
		
		// 物凄いサイズのフォントを選択されるとやばいので...-> 6から70通りまで
		mFontSizeAry = new int[70];
		// Index i holds size 6 + i, so the sizes run from 6 to 75; mFontSizeAry keeps the same
		// index-to-size mapping as the combo box.
		for(int i=0; i<mFontSizeAry.length; i++) {
			int size = 6 + i;
			mFontSizeAry[i] = size;
			mSizeCB.addItem(new Integer(size));
		}
		
		// Index 12 selects size 18 (6 + 12), the same size FontPanel starts with.
		mSizeCB.setSelectedIndex(12);

		// サンプル表示用フォントパネル
		mMainPanel.add(getFontPanel(), BorderLayout.CENTER);
		 
		pack();

		// Nothing is redrawn here. The sample starts with FontPanel's own font, which matches the
		// initial selection: the default family, plain, size 18.
		mInitOK = true;
	}

	
	private FontPanel getFontPanel()
	{
		 // Creates a new panel on each call and stores it in mFontDispPanel. The height of 100
		 // reserves room for the sample text; the small width is stretched by the BorderLayout
		 // center.
		 mFontDispPanel=new FontPanel();
		 mFontDispPanel.setBorder(new javax.swing.border.TitledBorder("Sample Font"));
		 mFontDispPanel.setMinimumSize(new Dimension(20,100));
		 mFontDispPanel.setPreferredSize(new Dimension(20,100));
		 
		 return mFontDispPanel;
	}

	public 	String getSelectedFontName()
	{	return (String)mFontNameVec.get(mFontNameCB.getSelectedIndex());
	}

	public	boolean isItalic()
	{	return  mItalicCBtn.isSelected();
	}

	public	boolean isBold()
	{	return mBoldCBtn.isSelected();
	}

	/**
	 * Combines Font style bits: PLAIN is 0, BOLD 1 and ITALIC 2, so italic plus bold gives 2 + 1 =
	 * 3, the same as Font.BOLD | Font.ITALIC.
	 */
	public int getStyle(boolean aIsItalic, boolean aIsBold)
	{
		 if(aIsItalic==false && aIsBold==false){
			 return Font.PLAIN;
		 }else{
			 return (aIsItalic?Font.ITALIC:Font.PLAIN)+(aIsBold?Font.BOLD:Font.PLAIN);
		 } 
	}
	
	public int getSelectedFontStyle()
	{
		return getStyle(isItalic(),isBold());
	}

	public int getSelectedFontSize()
	{
		// The combo index maps straight into mFontSizeAry; for example, index 18 gives 6 + 18 =
		// 24.
		return mFontSizeAry[mSizeCB.getSelectedIndex()];
	}

	/**
	 * A name not in mFontNameVec, or a size outside 6..75, leaves that combo box's selection
	 * unchanged. setSelectedIndex fires the combo listeners, but setSelected on a check box fires
	 * no action event, so the final updateFont call is what applies the style flags to the sample.
	 */
	public void setCurrentFont(String aFontName,boolean aIsItalic, boolean aIsBold, int aSize)
	{
		int ii;
		for(ii=0; ii<mFontNameVec.size(); ii++){
			if(aFontName.equals(mFontNameVec.get(ii)) ){
				mFontNameCB.setSelectedIndex(ii);
				break;
			}
		}
		
		mItalicCBtn.setSelected(aIsItalic);
		mBoldCBtn.setSelected(aIsBold);
		
		for(ii=0; ii<mFontSizeAry.length; ii++){
			if(mFontSizeAry[ii]==aSize){
				mSizeCB.setSelectedIndex(ii);
				break;
			}
		}

		updateFont();
	}
	
	public void setCurrentFont(String aFontName,int aStyle, int aSize)
	{
		// Decodes the style bits: Font.BOLD | Font.ITALIC (3) gives italic and bold both true, and
		// Font.PLAIN (0) gives both false.
		boolean isItalic = (aStyle&Font.ITALIC)>0;
		boolean isBold   = (aStyle&Font.BOLD)>0;
		setCurrentFont(aFontName, isItalic, isBold, aSize);
	}

	private void updateFont()
	{
	// Until initAfterInit completes, only a repaint happens, because mFontDispPanel may not exist
	// yet.
	if(mInitOK){
		mFontDispPanel.changeFont(getSelectedFontName(), getSelectedFontStyle(), getSelectedFontSize());
	}
		repaint();
	}


    /**
     * Non-static inner class: it reads the enclosing dialog's DEFAULT_FONTNAME and FONT_TEST_STR,
     * which are instance fields, so it can only be created through a dialog instance.
     */
    class FontPanel extends JPanel{
		public FontPanel()
		{
			mCurFont=new Font(DEFAULT_FONTNAME,Font.PLAIN,18);

		}

		public void changeFont(String aNewFontName, int aStyle,  int aNewSize)
		{
			// Replaces the held font and schedules a repaint, so paintComponent draws the sample
			// with it.
			mCurFont=new Font(aNewFontName, aStyle,  aNewSize);
			repaint();
		}
		
		public void draw(java.awt.Graphics aG)
		{
			Graphics2D thisG2 = (java.awt.Graphics2D)aG;

			int thisWidth  = this.getWidth();
		    int thisHeight = this.getHeight();
		 
			thisG2.setColor(Color.black);
			thisG2.setFont(mCurFont);
		
			FontMetrics fm=thisG2.getFontMetrics();
			int ll=fm.stringWidth(FONT_TEST_STR);

			int th = fm.getHeight();

			// Centres the text horizontally and puts the baseline half a line height above the
			// bottom edge. For example, width 300 and text width 120 give x = 150 - 60 = 90, and
			// height 100 with line height 20 gives y = 90.
			thisG2.drawString(FONT_TEST_STR, thisWidth/2-ll/2, thisHeight-th/2 );
		}
		
		public void paintComponent(Graphics aG)
		{
			// The superclass call paints the background first, so text in the previous font does
			// not stay beneath the new sample.
			super.paintComponent(aG);
			draw(aG);
		}

		/**
		 * サンプル表示に使うフォント
		 */
		 private Font mCurFont;
    }

	/**
	 * エントリポイント
	 */
	public	static void main(String args[]) {
        FontSelectionDialog dialog = new FontSelectionDialog(new JFrame(), true);
		
	    dialog.setCurrentFont("TimesRoman",true,false,24);
		 
        // With modal true, show() blocks until doClose hides the dialog, so the status check below
        // runs after the user has chosen.
        dialog.show();
        if (dialog.getReturnStatus() == FontSelectionDialog.RET_OK) {
        	System.out.println("OK");
        	System.out.println("Fontname = " + dialog.getSelectedFontName() +
       		", italic = " + dialog.isItalic()+", bold = " + dialog.isBold() +", size = " + dialog.getSelectedFontSize() );
        } else {
			System.out.println("Cancel");
        }
     }
    

    
    /** ステータス復帰値: OK, Cancel */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
	/**
	 * ステータス復帰値
	 */
    private int returnStatus = RET_CANCEL;
    
	/**
	 * 初期化完了フラグ
	 */
	 private boolean mInitOK;

    /**
     * Font family names, in the same order as mFontNameCB's items.
     */
    private Vector mFontNameVec=null;

	/**
	 * キーはコンボボックスのインデックス、
	 * 要素値がフォントのサイズ。
	 */
    private int[]  mFontSizeAry=null;

	/**
	 * デフォルトのフォント名
	 */
	 private   String DEFAULT_FONTNAME = "TimesRoman";

	/**
	 * サンプルテキスト
	 */
	 private   String FONT_TEST_STR = "ABC abc : Pick me!";


	/**
	 * Sample panel; null until initAfterInit calls getFontPanel.
	 */
	private 	FontPanel  mFontDispPanel; 
    
    
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel mMainPanel;
    private javax.swing.JPanel mSelectFontPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JComboBox mFontNameCB;
    private javax.swing.JCheckBox mItalicCBtn;
    private javax.swing.JCheckBox mBoldCBtn;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox mSizeCB;
    
}
