/*
 * MAPS TEXT KEYS TO THE ENGLISH STRINGS OF THE USER INTERFACE AS A LISTRESOURCEBUNDLE: EACH ROW OF
 * CONTENTS IS A KEY AND ITS VALUE, AND GETCONTENTS HANDS THE ARRAY TO THE BUNDLE LOOKUP. CODE SUCH
 * AS GUI_BOARD AND HINTS_GAME ASKS FOR THESE KEYS THROUGH SEA_BATTLE_MACHINE.GETSTRING.
 */
import java.util.ListResourceBundle;

public class interface_str extends ListResourceBundle {
					/**
					 * RETURNS THE FIELD ITSELF, NOT A COPY. LISTRESOURCEBUNDLE READS IT INTO ITS
					 * LOOKUP TABLE ON THE FIRST KEY REQUEST, SO LATER CHANGES TO THE ARRAY ARE NOT
					 * SEEN.
					 */
					@Override
					public Object[][] getContents() {
						return contents;}
					
					/**
					 * SOME VALUES ARE FRAGMENTS JOINED WITH COORDINATES: GUI_BOARD BUILDS MSG5 + "
					 * x: B; y: 3" + MSG6, GIVING "this cell is attacked:  x: B; y: 3; rehit". KEYS
					 * MUST STAY AS WRITTEN, INCLUDING "hint's", SINCE CALLERS LOOK THEM UP BY THE
					 * EXACT STRING.
					 */
					private Object[][] contents = {
									{"title", "sea_battle_1.2"},
									{"file", "File"},
									{"new", "New"},
									{"new_network", "New network..."},
									{"exit", "Exit"},
									{"help", "Help"},
									{"hint's", "Hint's"},
									{"about", "About"},
									
									{"yes", "Yes"},
									{"no", "No"},
									{"ok", "Ok"},
									{"cancel", "Cancel"},
									
									{"server", "server"},
									{"client", "client"},
									{"wwait", "connection wait..."},
									{"wconnecting", "connecting to: "},
									{"wconnected", "connected with: "},
									{"wdisconnected", "disconnected from: "},

									{"wg_title", "Network game"},
									{"wg_label1", "server name: "},
									{"wg_create", "Create"},
									{"wg_join", "Join"},
									{"wg_label2", "Current host addresses: "},
									{"wg_error1", "can't get current host addresses"},

									{"nr_title", "Question?"},
									{"nr_question", "Repeat game with current opponet?"},
									{"nr_repeat", "Repeat"},
									{"nr_close", "Close"},
									
									{"sg_title", "Question?"},
									{"sg_question", "you have new game, stop current game?"},
									
									{"ng_title", "New game"},
									{"ng_label1", "choice game level:"},
									{"ng_checkbox1", "auto moved ship's"},
									{"ng_level1", "easy"},
									{"ng_level2", "hard"},
									
									{"qg_title", "Question?"},
									{"qg_question", "you have close, this application?"},
									
									{"eg_title", "Information"},
									{"eg_lose", "end game: you lose"},
									{"eg_win", "end game: you win"},
									{"eg_fire", "fire: "},
									{"eg_percent", "percent: "},
									{"eg_effective", "effective: "},
									{"eg_you", "you: "},
									{"eg_enemy", "enemy: "},
					
									{"hd_title", "Hint's"},
									{"hd_text1", "fire - left mouse button"},
									{"hd_text2", "transpose ship - right mouse button"},
					                
									{"ad_title", "About"},
									{"ad_label1", "sea_battle_1.2"},
									{"ad_author",  "Pavel K. Orlov 2013"},
									
									{"msg1", "new game: put ships to you disposition"},
									{"msg2", "game start: fire"},
									{"msg3", "enemy fire: "},
									{"msg4", "you fire: "},
									{"msg5", "this cell is attacked: "},
									{"msg6", "; rehit"}
									};}
