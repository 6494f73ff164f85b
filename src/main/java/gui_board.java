import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * CANVAS FOR ONE 10 X 10 BOARD. THE AREA IS SPLIT INTO 11 X 11 CELLS, EACH FOLLOWED BY A 1 PIXEL
 * GAP. ROW 0 HOLDS THE LETTERS A-J AND COLUMN 0 THE NUMBERS 1-10. 'MY' TRUE MEANS SHIPS ARE PLACED
 * HERE; FALSE MEANS SHOTS ARE FIRED HERE.
 */
public class gui_board extends Canvas {
			private board g_board = null;
			private boolean my = false;
			private int moved_X = 0;
			private int moved_Y = 0;

			
			/* MARK OF THE CURRENT SHOT (-1 WHEN NONE) */
			private volatile int shot_x = -1;
			private volatile int shot_y = -1;

			
			public gui_board() {
				
				/* FUNCTIONS (MOUSE EVENTS) TO PLACE SHIP PARTS ON THE BOARD AND INITIATE SHOTS ON ENEMY */
				/* STATE: MOVED - PUTTING SHIPS, RUN - GAME RUNNING, STOP - GAME OVER */
				addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent me) {
						int button = me.getButton();

						if(button == MouseEvent.BUTTON1) {
							if(gui_board.this.my) {
								// PLACEMENT NEEDS STATE MOVED AND A SHIP LEFT IN THE POOL. WHEN
								// PUT_SHIP ACCEPTS THE SHIP THE POOL ADVANCES. AN EMPTY POOL
								// STARTS THE GAME WITH STATE_EXT EMOVE_MY, THE ONLY VALUE AT WHICH SHOTS
								// ON THE ENEMY BOARD ARE TAKEN.
								if(sea_battle_machine.state == sea_battle_machine.MOVED && ship_pool.p_ship != null) {
									/* PUT SHIP PART ON MY_BOARD (ONLY COLUMN BETWEEN {a-j} AND ROW BETWEEN {1-10}) */
									int x0 = coord_x_to_index_x(me.getX());
									int y0 = coord_y_to_index_y(me.getY());
									
									if(gui_board.this.g_board.put_ship(x0, y0, ship_pool.p_ship)) {
										ship_pool.next();
										
										if(ship_pool.p_ship == null) {
											sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg2"));
											sea_battle_machine.state = sea_battle_machine.RUN;
											sea_battle_machine.state_ext = sea_battle_machine.EMOVE_MY;}}}}

							else {
								if(sea_battle_machine.state == sea_battle_machine.RUN && sea_battle_machine.state_ext == sea_battle_machine.EMOVE_MY) {
									/* INITIATE SHOT ON ENEMY */
									
									board enemy_board = sea_battle_machine.enemy_board;
									
									if(sea_battle_machine.gamer != null) {
										int x = coord_x_to_index_x(me.getX());
										int y = coord_y_to_index_y(me.getY());
										
										sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg4") + " x: " + x_2_a(x) + "; y: " + (y + 1));
										
										cell c = enemy_board.get_cell(x, y);
										
										// A NULL CELL OR AN ALREADY ATTACKED CELL ONLY SETS THE
										// STATUS TEXT. STATE_EXT STAYS EMOVE_MY, SO THE TURN IS NOT
										// SPENT.
										if(c == null) {
											sea_battle_frame.set_status_bar_text("this cell is unknow: x: " + x_2_a(x) + "; y: " + (y + 1) + "; rehit");
											
											return;}
										
										if(c.attack == cell.ATTACK) {
											sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg5") + " x: " + x_2_a(x) + "; y: " + (y + 1) + sea_battle_machine.getString("msg6"));
											
											return;}
										
										// PAINT IS CALLED DIRECTLY BECAUSE THE REST OF THIS
										// HANDLER RUNS ON THE EVENT THREAD. A QUEUED REPAINT WOULD
										// NOT SHOW THE MARK UNTIL THE WHOLE EXCHANGE IS OVER.
										shot_x = x;
										shot_y = y;
										
										/* REDRAW AT ONCE TO SHOW THE MARK OF THE CURRENT SHOT */
										Graphics screen = gui_board.this.getGraphics();
										gui_board.this.paint(screen);
										screen.dispose();

										
										// THE CELL IS MARKED ATTACKED BEFORE THE RESULT IS KNOWN,
										// SO THE SAME CELL IS REFUSED ON THE NEXT CLICK. A HIT
										// ALSO SETS SHIP, SO THE HIT IS DRAWN.
										c.attack = cell.ATTACK;
										
										if(sea_battle_machine.gamer.enemy_fire(x, y)) {
											c.ship = cell.SHIP;
											
											if(enemy_board.is_lose()) {
												sea_battle_machine.state = sea_battle_machine.STOP;
												sea_battle_machine.state_ext = sea_battle_machine.EWIN;
												
												sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("eg_win"));
												
												// ON A WIN THE DIALOG IS SHOWN HERE, EXCEPT FOR
												// NET_SERVER, WHICH SHOWS IT AFTER THE ENEMY'S
												// MOVE. ONLY NET_NONE STOPS HERE; NET_CLIENT AND
												// NET_SERVER GO ON TO THE ENEMY'S MOVE.
												if(sea_battle_machine.network_type != sea_battle_machine.NET_SERVER) {
													end_game.show_dlg(sea_battle_machine.main_frame);}
												
												if(sea_battle_machine.network_type == sea_battle_machine.NET_NONE) {
													shot_x = -1;
													shot_y = -1;
													
													return;}}}
										
										// STATE_EXT ENET_ERROR ENDS THE TURN WITHOUT RESTORING EMOVE_MY. IT IS
										// CHECKED AGAIN AFTER EACH GAMER CALL.
										if(sea_battle_machine.state_ext == sea_battle_machine.ENET_ERROR)
										{
											shot_x = -1;
										    shot_y = -1;
											
											return;
										}
										
										// ONE-ELEMENT ARRAYS RECEIVE THE ENEMY'S SHOT COORDINATES
										// FROM FIRE.
										int m_x[] = new int[1];
										int m_y[] = new int[1];
										
										// WHILE THE ENEMY FIRES, STATE_EXT EMOVE_ENEMY MAKES CLICKS ON THE
										// ENEMY BOARD BE IGNORED.
										sea_battle_machine.state_ext = sea_battle_machine.EMOVE_ENEMY;

										sea_battle_machine.gamer.fire(m_x, m_y);
										
										if(sea_battle_machine.state_ext == sea_battle_machine.ENET_ERROR)
										{
											shot_x = -1;
										    shot_y = -1;
											
											return;
										}
										
										// (-1, -1) FROM FIRE STOPS THE GAME WITH STATE STOP AND
										// STATE_EXT EENEMY_ERROR.
										if(m_x[0] == -1 && m_y[0] == -1) {
											sea_battle_frame.set_status_bar_text("game stop: enemy_computer: fire: -1; -1");
											
											sea_battle_machine.state = sea_battle_machine.STOP;
						                	sea_battle_machine.state_ext = sea_battle_machine.EENEMY_ERROR;
											
											return;}
										
										sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg3") + " x: " + x_2_a(m_x[0]) + "; y: " + (m_y[0] + 1));
										
										board my_board = sea_battle_machine.my_board;
										// THE RESULT ON MY BOARD IS REPORTED BACK TO THE GAMER.
										boolean miss = my_board.attack(m_x[0], m_y[0]) == board.MISS;
										
										sea_battle_machine.gamer.miss(m_x[0], m_y[0], miss);
										
										/* CLEAR THE MARK OF THE SHOT */
										shot_x = -1;
									    shot_y = -1;
									    
									    if(sea_battle_machine.state_ext == sea_battle_machine.ENET_ERROR)
									    {
									    	return;
									    }
										
									    // THE GAME HAS ENDED. FOR NET_SERVER, THE WIN DIALOG
									    // SKIPPED ABOVE AND THE REPEAT QUESTION COME NOW.
									    if(sea_battle_machine.state == sea_battle_machine.STOP)
									    {
									    	if(sea_battle_machine.network_type == sea_battle_machine.NET_SERVER) {
									    		sea_battle_machine.state_ext = sea_battle_machine.EWIN;
									    		
												end_game.show_dlg(sea_battle_machine.main_frame);

												gui_board.this.repeat_network_game();
												}
									    	
									    	return;}
									    
										// FOR NET_CLIENT, THE RESULT OF MY SHOT IS READ FROM
										// THE NETWORK CLIENT AFTER THE EXCHANGE. A HIT IS RECORDED
										// ON THE SAME CELL C.
										if(sea_battle_machine.network_type == sea_battle_machine.NET_CLIENT) {
											if(sea_battle_machine.network_client.enemy_fire_result()) {
												c.ship = cell.SHIP;
												
												if(enemy_board.is_lose()) {
													sea_battle_machine.state = sea_battle_machine.STOP;
													sea_battle_machine.state_ext = sea_battle_machine.EWIN;
													
													sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("eg_win"));
													
													end_game.show_dlg(sea_battle_machine.main_frame);

													gui_board.this.repeat_network_game();
													return;}}}
										
										// MY LOSS IS CHECKED ONLY WHILE THE GAME STILL RUNS. THE
										// REPEAT QUESTION IS ASKED ONLY IN NETWORK GAMES.
										if(sea_battle_machine.state == sea_battle_machine.RUN && my_board.is_lose()) {
											sea_battle_machine.state = sea_battle_machine.STOP;
											sea_battle_machine.state_ext = sea_battle_machine.ELOSE;
											
											sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("eg_lose"));
											
											end_game.show_dlg(sea_battle_machine.main_frame);

											if(sea_battle_machine.network_type != sea_battle_machine.NET_NONE) {
												gui_board.this.repeat_network_game();}

											return;}}


									// A COMPLETED EXCHANGE, OR A NULL GAMER, RE-ENABLES SHOTS.
									sea_battle_machine.state_ext = sea_battle_machine.EMOVE_MY;}}}

						if(button == MouseEvent.BUTTON3) {
							if(gui_board.this.my) {
								System.out.println("my board: BUTTON2 clicked");

								if(sea_battle_machine.state == sea_battle_machine.MOVED && ship_pool.p_ship != null) {
									/* ROTATION SHIP */
									
									ship_pool.p_ship.transpose();}}

							else {
								/* SHOW / HIDE DIALOG FOR ANALIZING THE PLACEMENT OF SHIPS ON THE BOARD OF ENEMY (ONLY FOR enemy_computer2) */

								if(me.isControlDown()) {
									// CTRL + RIGHT CLICK ON THE ENEMY BOARD TOGGLES DEBUG, WHICH
									// ALSO DRAWS ENEMY SHIPS. THE DEBUGGER OPENS ONLY AT LEVEL_HARD,
									// WHERE THE GAMER MUST BE AN ENEMY_COMPUTER2 OR THE CAST
									// THROWS CLASSCASTEXCEPTION.
									sea_battle_machine.debug = !sea_battle_machine.debug;
									
									if(sea_battle_machine.debug && sea_battle_machine.level == sea_battle_machine.LEVEL_HARD)
										ec2_debugger.show_dlg((enemy_computer2)sea_battle_machine.gamer, true);
									else
										ec2_debugger.show_dlg(null, false);}}}}});
				
				/* SYNC VAR 'moved_X' & 'moved_Y' WITH MOUSE POINTER ON THE BOARD */
				addMouseMotionListener(new MouseMotionAdapter() {
					public void mouseMoved(MouseEvent me) {
						// THE POINTER IS TRACKED ONLY ON MY BOARD DURING PLACEMENT. PAINT USES IT
						// TO PREVIEW THE SHIP UNDER THE POINTER.
						if(gui_board.this.my) {
							if(sea_battle_machine.state == sea_battle_machine.MOVED) {
								gui_board.this.moved_X = me.getX();
								gui_board.this.moved_Y = me.getY();}}}});}

			public void repeat_network_game() {
				// A RESULT OF 1 MEANS REPEAT. NEXT() AFTER RESET LOADS THE FIRST SHIP TO PLACE.
				if(network_repeat.show_dlg(sea_battle_machine.main_frame) == 1) {
					ship_pool.reset();
					ship_pool.next();
					
					sea_battle_machine.my_board.reset();
					sea_battle_machine.enemy_board.reset();
					
					sea_battle_machine.network_client.reset();
					
					// WITH AUTOMOVED, MOVED_SHIP PLACES THE SHIPS AND THE GAME STARTS AT ONCE. IF
					// IT RETURNS FALSE, THE STATE IS LEFT AS IT WAS.
					if(sea_battle_machine.automoved) {
						if(sea_battle_machine.main_frame.moved_ship()) {
							sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg2"));
							sea_battle_machine.state = sea_battle_machine.RUN;
							sea_battle_machine.state_ext = sea_battle_machine.EMOVE_MY;}}
					else {
						sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("msg1"));
						sea_battle_machine.state = sea_battle_machine.MOVED;
						sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;}}}
	

	/* FUNCTIONS FOR CONVERT MOUSE COORDINATES TO COORDINATES OF THE BOARD */
					public String x_2_a(int x) {
						// INDEX 0-9 GIVES A-J. ANY OTHER VALUE IS SHOWN AS ITS NUMBER, E.G. -1
						// GIVES "-1".
						if(x >= 0 && x < vcoords.length()) 
							return String.valueOf(vcoords.charAt(x));
						else
							return String.valueOf(x);}

					private int coord_x_to_index_x(int coord_x) {
						// SKIP THE HEADER COLUMN, THEN DIVIDE BY THE PITCH. E.G. CELL_WIDTH 29,
						// PITCH 30: X = 95 GIVES (95 - 30) / 30 = 2, COLUMN C. CLICKS ON THE
						// HEADER OR PAST THE GRID ARE CLAMPED TO 0..9.
						int m_X0 = (coord_x - (cell_width + 1))/(cell_width + 1);
						
						if(m_X0 < 0 ) 
							m_X0 = 0;
						if(m_X0 >= board.CELL_WIDTH) 
							m_X0 = board.CELL_WIDTH - 1;
						
						return m_X0;}

					private int coord_y_to_index_y(int coord_y) {
						// THE SAME AS FOR X, USING CELL_HEIGHT. ROWS ARE CLAMPED TO 0..9.
						int m_Y0 = (coord_y - (cell_height + 1))/(cell_height + 1);
						
						if(m_Y0 < 0 ) 
							m_Y0 = 0;
						if(m_Y0 >= board.CELL_HEIGHT) 
							m_Y0 = board.CELL_HEIGHT - 1;
						
						return m_Y0;}
					
/* PAINT */
			private final String vcoords = "ABCDEFGHIJ";
			
			private int cell_width = 0;
			private int cell_height = 0;
			
			private Image image = null;	
			private Graphics g = null;
			
			public void set_board(board b) {
				g_board = b;}
			
			public void set_my(boolean my) {
				this.my = my;}
			
			/**
			 * NOTHING IS DRAWN UNTIL SET_BOARD HAS BEEN CALLED.
			 */
			public void paint(Graphics screen) {
		        if(g_board == null) 
		        	return;
		        
		        int width = getWidth();
		        int height = getHeight();
		        
		        /* BUFFERING */
		        
		        if(image == null || image.getWidth(this) != width || image.getHeight(this) != height) {
		        	// THE OFF-SCREEN IMAGE AND ITS GRAPHICS ARE KEPT BETWEEN CALLS. THEY ARE
		        	// RECREATED ONLY WHEN THE SIZE CHANGES.
		        	image = createImage(width, height);
		        	if(g != null) g.dispose();
		        	g = image.getGraphics();
		        }
		        
	        	int ch = g.getFontMetrics().getAscent();
	        	int cw = g.getFontMetrics().charWidth('A');
		        
		        // 11 CELLS PER SIDE INCLUDING THE HEADER: WIDTH 330 GIVES CELL_WIDTH 29 AND PITCH
		        // 30. CLICK MAPPING USES THE VALUES FROM THE LAST PAINT.
		        cell_width = width/11 - 1;   
		        cell_height = height/11 - 1;
		        
		        // THIS CENTERS A LETTER IN THE FIRST HEADER CELL. THE BASELINE SITS HALF THE
		        // ASCENT BELOW THE CELL MIDDLE.
		        int fx0 = cell_width + 1 + (cell_width - cw)/2;
		        int fy0 = cell_height + 1 + (cell_height + ch)/2;
		        
		        /* FOR ENABLED OR DISABLED FILLING CELL'S (WITH REGARD TO 'DEBUG' MODE AND 'MY' or 'ENEMY'-BOARD) */
		        
		        boolean fill = false; 
		        
		        /* FIGURE TO MARK ATTACKED CELLS */
		        
		        int attack_width = cell_width/2;
		        int attack_height = cell_height/2;
		        
		        int attack_x0 = cell_width/4;    
		        int attack_y0 = cell_height/4;
		        
		        cell c = null;
		        
		        int x0 = cell_width + 1;
		        int y0 = cell_height + 1;
		        
		        g.setColor(Color.BLACK);

		        
		        /* HORIZONTAL HEADER */
		        
		        for(int si = 0; si < board.CELL_WIDTH; si++) {
		        	g.drawString(x_2_a(si), fx0 + si*(cell_width + 1), (cell_height + ch)/2); 
		        	g.drawRect((si+1)*(cell_width + 1), 0, cell_width, cell_height);}
		        
		        /* VERTICAL HEADER */
		        
		        for(int si = 0; si < board.CELL_HEIGHT; si++) {
		        	g.drawString(String.valueOf(si + 1), (cell_width - cw)/2, fy0 + si*(cell_height + 1)); 
		        	g.drawRect(0, (si+1)*(cell_height + 1), cell_width, cell_height);}


		        /* BOARD: VIEW CELLS */
		        
		        for(int y = 0; y < board.CELL_HEIGHT; y++) {
		        	x0 = cell_width + 1;
		        	
		        	for(int x = 0; x < board.CELL_WIDTH; x++) {
		        		c = g_board.get_cell(x, y);
		        		
		        		// SHIP CELLS ARE SHOWN ONLY ON MY BOARD OR IN DEBUG.
		        		fill = sea_battle_machine.debug || my;
		        		
		        		if(c.ship == cell.SHIP) {
		        			if(fill) {
		        				g.setColor(Color.BLUE);
				        		g.fillRect(x0, y0, cell_width, cell_height);}
		        			
			        		if(c.attack == cell.ATTACK) {
			        			// ON THE ENEMY BOARD A HIT SHIP CELL IS FILLED BLUE, EVEN WHILE
			        			// SHIPS ARE HIDDEN.
			        			if(!sea_battle_machine.debug) {
									g.setColor(Color.BLUE);
			        				g.fillRect(x0, y0, cell_width, cell_height);}
			        			
				    			g.setColor(Color.RED);
				    			
				    			/* HIT SHIP CELL */
				    			
				    			g.fillOval(x0 + attack_x0, y0 + attack_y0, attack_width, attack_height);
			        		}
			        		else {
			        			fill = fill || sea_battle_machine.debug;
			        			
			        			// A HIDDEN SHIP CELL IS DRAWN BLACK, LIKE WATER.
			        			if(!fill) {
			        				g.setColor(Color.BLACK);
					        		g.fillRect(x0, y0, cell_width, cell_height);}}}
		        		else {
		        			g.setColor(Color.BLACK);
			        		g.fillRect(x0, y0, cell_width, cell_height);
			        		
			        		// AN ATTACKED WATER CELL GETS A WHITE DOT; A HIT SHIP CELL GETS A RED
			        		// ONE.
			        		if(c.attack == cell.ATTACK) {
		        				g.setColor(Color.WHITE);
				    			g.fillOval(x0 + attack_x0, y0 + attack_y0, attack_width, attack_height);}}
		        		
		        		x0 = x0 + 1 + cell_width;}
		        	
		        	y0 = y0 + 1 + cell_height;}
		        
		        /* MARK OF THE CURRENT SHOT */
		        if(sea_battle_machine.state == sea_battle_machine.RUN && shot_x != -1 && shot_y != -1) {
		        	// THE CURRENT SHOT IS DRAWN AS A WHITE RING, AND ONLY WHILE THE GAME RUNS.
		        	x0 = (shot_x + 1)*(cell_width + 1);
		        	y0 = (shot_y + 1)*(cell_height + 1);
		        	
		        	g.setColor(Color.WHITE);
		        	g.drawOval(x0 + attack_x0, y0 + attack_y0, attack_width, attack_height);}
			      
		        /* BOARD: VIEW MOVED SHIP */
		        if(my && sea_battle_machine.state == sea_battle_machine.MOVED) {
		        	int m_X0 = coord_x_to_index_x(moved_X);
		        	int m_Y0 = coord_y_to_index_y(moved_Y);

		        	int p_X0 = 0;
		        	int p_Y0 = 0;
		        	
		        	/* DRAW BOUNDARIES FOR PLACED SHIP */
		        	
		        	int draw_width = cell_width*11 + 10;
		        	int draw_height = cell_height*11 + 10;
		        	
		        	p_X0 = cell_width + 1 + m_X0*(cell_width + 1);
		        	p_Y0 = cell_height + 1 + m_Y0*(cell_height + 1);
		        	
		        	if(ship_pool.p_ship != null) {
		        		// THE SHIP IS BLUE WHEN ACCEPT_SHIP ALLOWS IT AT THE POINTER CELL, AND
		        		// YELLOW OTHERWISE.
		        		if(g_board.accept_ship(m_X0, m_Y0, ship_pool.p_ship))
		        			g.setColor(Color.BLUE);
		        		else
		        			g.setColor(Color.YELLOW);
		        		
		        		// THE PITCH, NOT THE CELL SIZE, IS PASSED AS THE CELL SIZE.
		        		gui_ship.paint(g, p_X0, p_Y0, cell_width + 1, cell_height + 1, draw_width, draw_height, ship_pool.p_ship);}}
		        
		        // THE FINISHED FRAME IS COPIED IN ONE CALL, SO NO HALF-DRAWN BOARD IS SEEN.
		        screen.drawImage(image, 0, 0, width, height, getBackground(), this);}

			
			/**
			 * THIS CALLS PAINT DIRECTLY, SKIPPING THE BACKGROUND CLEAR OF THE DEFAULT UPDATE.
			 * PAINT COVERS THE CANVAS FROM ITS BUFFER.
			 */
			public void update(Graphics g) {
				paint(g);}}
