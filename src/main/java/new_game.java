/*
 * Dialog for a local game that offers the two difficulty levels and the auto-placement option,
 * both preselected from sea_battle_machine; on close it writes the chosen level and checkbox state
 * back there.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

//
// game start dlg window
//
public class new_game extends game_dlg {
    private Choice choice = null;
    private Checkbox automoved = null;
    protected new_game(Frame owner) {
	super(owner);
	setTitle(sea_battle_machine.getString("ng_title"));
	init_dlg();
	center_dlg(owner);
    }
    public void init_dlg() {
	add(new Label(sea_battle_machine.getString("ng_label1"), Label.LEFT), BorderLayout.NORTH);
	Panel center = new Panel();
	choice = new Choice();
	choice.addItem(sea_battle_machine.getString("ng_level1"));
	choice.addItem(sea_battle_machine.getString("ng_level2"));
	// Item order matches the level constants: index 0 is LEVEL_EASY and 1 is LEVEL_HARD, so any
	// other level preselects easy.
	switch(sea_battle_machine.level) {
	case sea_battle_machine.LEVEL_HARD: choice.select(1); break;
	default: choice.select(0); break;
	}
	automoved = new Checkbox(sea_battle_machine.getString("ng_checkbox1"), sea_battle_machine.automoved);
	center.setLayout(new BorderLayout());
	center.add(choice, BorderLayout.CENTER);
	center.add(automoved, BorderLayout.SOUTH);
	add(center, BorderLayout.CENTER);
    }
    public void action_close(AWTEvent ae) {
	int selected_item = choice.getSelectedIndex();
	// With nothing selected, -1 falls back to easy; otherwise the item index is stored directly as
	// the level.
	if(selected_item == -1) selected_item = sea_battle_machine.LEVEL_EASY;
	sea_battle_machine.level = selected_item;
	sea_battle_machine.automoved = automoved.getState();
	setVisible(false);
    }
    public static int show_dlg(Frame owner) {
	new_game dlg = new new_game(owner);
	dlg.setVisible(true);
	return result;
    }
}
