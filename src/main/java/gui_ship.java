/*
 * FILLS ONE RECTANGLE FOR EACH SHIP-MARKED CELL OF THE SHIP, PLACED AT (X0, Y0) PLUS THE CELL'S
 * OWN X AND Y TIMES THE GIVEN STEP, AND CLIPPED TO DRAW_WIDTH AND DRAW_HEIGHT. THE CALLER SETS THE
 * COLOR BEFORE THE CALL.
 */
import java.awt.Graphics;

public class gui_ship {
		public static void paint(Graphics g, int x0, int y0, int cell_width, int cell_height, int draw_width, int draw_height, ship p_ship) {
			        int count = p_ship.cells.length;
			        cell p_cell = null;
			        
			        int p_X0 = 0;
			        int p_Y0 = 0;
			        
			        // THE STEP INCLUDES A ONE PIXEL GAP: GUI_BOARD PASSES CELL_WIDTH + 1, SO A
			        // STEP OF 21 GIVES 20 PIXEL SQUARES.
			        int width = cell_width - 1;
			        int height = cell_height - 1;
			        
			        for(int index = 0; index < count; index++) {
			        	p_cell = p_ship.cells[index];
			        	
			        	if(p_cell.ship == cell.SHIP) {
			        		p_X0 = x0 + p_cell.x*cell_width;
			        		p_Y0 = y0 + p_cell.y*cell_height;
			        		
			        		if(p_X0 >= draw_width || p_Y0 >= draw_height) continue;
			        		
			        		int p_width = width;
			        		int p_height = height;
			        		
			        		if(p_X0 + p_width > draw_width)
			        			p_width = draw_width - p_X0;
			        		
			        		if(p_Y0 + p_height > draw_height)
			        			p_height = draw_height - p_Y0;
			        		
			        		g.fillRect(p_X0, p_Y0, p_width, p_height);}}}}
