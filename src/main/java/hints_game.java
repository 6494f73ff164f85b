/*
 * BUILDS A DIALOG THAT SHOWS THE TWO HINT TEXTS IN A READ-ONLY TEXT AREA WITHOUT SCROLLBARS. THE
 * CONSTRUCTOR SETS THE TITLE, FILLS THE DIALOG AND CENTERS IT ON THE OWNER, AND SHOW_DLG MAKES IT
 * VISIBLE.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;

public class hints_game extends game_dlg {
		protected hints_game(Frame owner) {
			super(owner);
			
	        setTitle(sea_battle_machine.getString("hd_title"));		
			init_dlg();		
			center_dlg(owner);}
		
		public void init_dlg() {
			// NEWLINE JOINS THE TWO HINTS INTO TWO LINES. THE COLUMN COUNT FOLLOWS THE LONGER LINE.
			String first_text = sea_battle_machine.getString("hd_text1") + sea_battle_machine.newline;
			String second_text = sea_battle_machine.getString("hd_text2");
			
			// WITH THE ENGLISH STRINGS THIS IS 24 CHARACTERS PLUS THE NEWLINE AGAINST 35, GIVING
			// 35 COLUMNS.
			int columns = Math.max(first_text.length(), second_text.length());
			
			first_text += second_text;
			
			TextArea ta = new TextArea(first_text, 2, columns, TextArea.SCROLLBARS_NONE);
			ta.setEditable(false);
			
			add(ta, BorderLayout.CENTER);}

	    @Override
		public void action_close(AWTEvent ae)
		{
	    	
		}
		
	    public static int show_dlg(Frame owner) {
	    	hints_game dlg = new hints_game(owner);
	    	dlg.setVisible(true);
	    	return result;}}
