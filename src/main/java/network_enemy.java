/*
 * Opponent played over a TCP socket on port 20000, as server or client, by a thread started in
 * each constructor. The game thread calls enemy_fire, fire and miss, which post requests through
 * the volatile state field and poll every 100 ms until the network loop moves state to SFIRE or
 * SNONE, or abandone turns ABANDONE. In one turn the server sends its shot, then gets the client's
 * verdict on it together with the client's shot; the client sends its own shot only inside that
 * verdict message.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class network_enemy extends enemy implements Runnable {
	
	private Socket socket = null;
	private ServerSocket ssocket = null;
	
	public static final int SOCKET_PORT = 20000;
	
	/**
	 * Values of state: SNONE idle, 0x20 a local shot is pending, 0x40 a verdict is pending, SFIRE
	 * the peer's shot has arrived.
	 */
	private final int SNONE = 0x00;
	private final int SFIRE = 0x200;
	private final int ABANDONE = 0x800;
	
	private volatile int state = SNONE;
	/**
	 * Becomes ABANDONE after a network error or close and is not cleared by reset; each wait loop
	 * checks it so callers return instead of polling forever.
	 */
	private volatile int abandone = 0;
	/**
	 * ef_x, ef_y hold our shot to send, f_x, f_y the peer's shot, and miss the last verdict in
	 * whichever direction is being exchanged.
	 */
	private volatile int ef_x = 0;
	private volatile int ef_y = 0;
	private volatile int f_x = 0;
	private volatile int f_y = 0;
	private volatile boolean miss = true;
	
	private InputStream is = null;
	private OutputStream os = null;
	
	/**
	 * One buffer serves every message: byte 0 is the length, byte 1 the type, then the verdict
	 * byte and a padding byte or coordinates. Coordinates travel as single bytes and are read back
	 * sign-extended, so values above 127 would come back negative.
	 */
	private byte[] buffer = new byte[6];
	private final int BUFFER_SIZE = 0;
	private final int BUFFER_TYPE = 1;
	private final int BUFFER_X1 = 2;
	private final int BUFFER_Y1 = 3;
	private final int BUFFER_X2 = 4;
	private final int BUFFER_Y2 = 5;
	private final int BUFFER_MISS = 2;
	private final int SVR_ENEMYFIRE = 1;
	private final int SVR_MISS = 2;
	private final int CLN_ENEMYFIRE = 4;
	private final int SVR_ENEMYFIRE_SIZE = 4;
	private final int SVR_MISS_SIZE = 4;
	private final int CLN_ENEMYFIRE_SIZE = 6;
	
	private volatile String sname = "";
	private volatile String rname = "";
	
	public network_enemy() {
		super();
		// network_type must be set before the thread starts, because run picks the server or
		// client loop from it.
		sea_battle_machine.network_type = sea_battle_machine.NET_SERVER;
		sname = "localhost";
		socket = null;
		Thread network_thread = new Thread(this);
		network_thread.start();
		}

	public network_enemy(String server_name) {
		super();
		sea_battle_machine.network_type = sea_battle_machine.NET_CLIENT;
		sname = server_name;
		socket = null;
		Thread network_thread = new Thread(this);
		network_thread.start();
		}

	
	@Override
	public void run() {
		if(sea_battle_machine.network_type == sea_battle_machine.NET_SERVER) run_server();
		else run_client();
		}

	
	public void run_server() {
		try {
			ssocket = new ServerSocket(SOCKET_PORT);
	        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wwait"));
	        socket = ssocket.accept();
	        InetSocketAddress isa = (InetSocketAddress)(socket.getRemoteSocketAddress());
	        rname = isa.getHostName();
	        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wconnected") + rname);
	        sea_battle_frame.set_title(sea_battle_machine.getString("title") + "-" + rname);
			is = socket.getInputStream();
			os = socket.getOutputStream();
			// close sets network_type to NET_NONE, which ends this loop within one 100 ms sleep.
			while(sea_battle_frame.running && sea_battle_machine.network_type != sea_battle_machine.NET_NONE) {
				// 0x20 - a local shot is waiting to be sent
				if(state == 0x20) {
					buffer[BUFFER_SIZE] = (byte)SVR_ENEMYFIRE_SIZE;
					buffer[BUFFER_TYPE] = (byte)SVR_ENEMYFIRE;
					buffer[BUFFER_X1] = (byte)ef_x;
					buffer[BUFFER_Y1] = (byte)ef_y;
					os.write(buffer, 0, SVR_ENEMYFIRE_SIZE);
					while(is.available() < 0) Thread.sleep(100);
					// readNBytes blocks until all six bytes arrive or the stream ends, so a short
					// count means the client closed the link mid-message.
					if(is.readNBytes(buffer, 0, CLN_ENEMYFIRE_SIZE) != CLN_ENEMYFIRE_SIZE) {
						sea_battle_machine.state = sea_battle_machine.STOP;
						sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
						throw new IOException("can't read client \"fire\"");
						}
					// Byte 2 is the client's verdict on our shot (1 for a miss) and bytes 4 and 5
					// are the client's shot; SFIRE releases enemy_fire.
					miss = buffer[BUFFER_MISS] == 1;
					f_x = buffer[BUFFER_X2];
					f_y = buffer[BUFFER_Y2];
					state = SFIRE;
					}
				// 0x40 - the result of the opponent's shot is waiting to be sent
				else if(state == 0x40) {
					// Verdict on the client's shot: length 4, type SVR_MISS, 1 for a miss or 0 for
					// a hit, one padding byte; SNONE then releases miss().
					buffer[BUFFER_SIZE] = (byte)SVR_MISS_SIZE;
					buffer[BUFFER_TYPE] = (byte)SVR_MISS;
					if(miss) buffer[BUFFER_MISS] = 1;
					else buffer[BUFFER_MISS] = 0;
					buffer[BUFFER_MISS + 1] = 0;
					os.write(buffer, 0, SVR_MISS_SIZE);
					state = SNONE;
					}
				Thread.sleep(100);
				}
			}
		catch(IOException ioe) {
			// Reached also when close shuts the socket under a blocked accept or read; abandone is
			// set so every waiting caller returns with miss true.
			sea_battle_machine.state = sea_battle_machine.STOP;
			sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
			abandone = ABANDONE;
			miss = true;
			}
		catch(InterruptedException ie) {
			sea_battle_machine.state = sea_battle_machine.STOP;
			sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
			abandone = ABANDONE;
			miss = true;
			}
		try {
			if(socket != null) socket.close();
			if(ssocket != null) ssocket.close();
			}
		catch (IOException e) {
			}
		socket = null;
		ssocket = null;
        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wdisconnected") + rname);
		}

	
	public void run_client() {
		try {
	        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wconnecting") + sname);
	        socket = new Socket(sname, SOCKET_PORT);
	        InetSocketAddress isa = (InetSocketAddress)(socket.getRemoteSocketAddress());
	        rname = isa.getHostName();
	        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wconnected") + rname);
	        sea_battle_frame.set_title(sea_battle_machine.getString("title") + "-" + rname);
			is = socket.getInputStream();
			os = socket.getOutputStream();
			while(sea_battle_frame.running && sea_battle_machine.network_type != sea_battle_machine.NET_NONE) {
				// On the client, 0x20 from enemy_fire means wait for the server's shot; our own
				// shot waits in ef_x, ef_y until the verdict message.
				if(state == 0x20) {
					while(is.available() < 0) Thread.sleep(100);
					if(is.readNBytes(buffer, 0, SVR_ENEMYFIRE_SIZE) != SVR_ENEMYFIRE_SIZE) {
						sea_battle_machine.state = sea_battle_machine.STOP;
						sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
						throw new IOException("can't read server \"fire\"");
						}
					f_x = buffer[BUFFER_X1];
					f_y = buffer[BUFFER_Y1];
					state = SFIRE;
					}
				else if(state == 0x40) {
					// Length 6, type CLN_ENEMYFIRE, verdict on the server's shot, padding, then
					// the client's own shot.
					buffer[BUFFER_SIZE] = (byte)CLN_ENEMYFIRE_SIZE;
					buffer[BUFFER_TYPE] = (byte)CLN_ENEMYFIRE;
					if(miss) buffer[BUFFER_MISS] = 1;
					else buffer[BUFFER_MISS] = 0;
					buffer[BUFFER_MISS + 1] = 0;
					buffer[BUFFER_MISS + 2] = (byte)ef_x;
					buffer[BUFFER_MISS + 3] = (byte)ef_y;
					os.write(buffer, 0, CLN_ENEMYFIRE_SIZE);
					while(is.available() < 0) Thread.sleep(100);
					if(is.readNBytes(buffer, 0, SVR_MISS_SIZE) != SVR_MISS_SIZE) {
						sea_battle_machine.state = sea_battle_machine.STOP;
						sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
						throw new IOException("can't read server \"miss\"");
						}
					miss = buffer[BUFFER_MISS] == 1;
					state = SNONE;
					}
				Thread.sleep(100);
				}
			}
		catch(IOException ioe) {
			sea_battle_machine.state = sea_battle_machine.STOP;
			sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
			abandone = ABANDONE;
			miss = true;
			}
		catch(InterruptedException ie) {
			sea_battle_machine.state = sea_battle_machine.STOP;
			sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
			abandone = ABANDONE;
			miss = true;
			}
		try {
			if(socket != null) socket.close();
			}
		catch (IOException e) {
			}
		socket = null;
        sea_battle_frame.set_status_bar_text(sea_battle_machine.getString("wdisconnected") + rname);
		}

	
	/**
	 * Returns the peer's shot through x[0] and y[0]. Only the client waits for SFIRE here; on the
	 * server, enemy_fire has already waited for the message that carries f_x and f_y.
	 */
	public void fire(int x[], int y[]) {
		if(sea_battle_machine.network_type == sea_battle_machine.NET_CLIENT) {
			try {
				while(state != SFIRE && abandone != ABANDONE) Thread.sleep(100);
				}
			catch(InterruptedException ie) {
				sea_battle_machine.state = sea_battle_machine.STOP;
				sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
				miss = true;
				}
			}
        x[0] = f_x;
        y[0] = f_y;
		}

	
	/**
	 * Hands our verdict on the peer's shot (b true for a miss) to the network thread and blocks
	 * until it is sent, and on the client until the server's verdict on our shot has also been
	 * read.
	 */
	public void miss(int x, int y, boolean b) {
		miss = b;
		state = 0x40;
		try {
			while(state != SNONE && abandone != ABANDONE) Thread.sleep(100);
			}
		catch(InterruptedException ie) {
			sea_battle_machine.state = sea_battle_machine.STOP;
			sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
			miss = true;
			}
		}

	
	/**
	 * Queues our shot at x, y. The server blocks for the client's reply and returns true on a hit;
	 * the client returns false at once, since its result arrives only later and is read through
	 * enemy_fire_result.
	 */
	public boolean enemy_fire(int x, int y) {
		ef_x = x;
		ef_y = y;
		state = 0x20;
		if(sea_battle_machine.network_type == sea_battle_machine.NET_SERVER) {
			try {
				while(state != SFIRE && abandone != ABANDONE) Thread.sleep(100);
				}
			catch(InterruptedException ie) {
				sea_battle_machine.state = sea_battle_machine.STOP;
				sea_battle_machine.state_ext = sea_battle_machine.ENET_ERROR;
				miss = true;
				}
			return !miss;
			}
		else return false;
		}

	
	/**
	 * On the client, true when the server reported a hit on our last shot, valid once miss() has
	 * returned.
	 */
	public boolean enemy_fire_result() {
		if(sea_battle_machine.network_type == sea_battle_machine.NET_SERVER) return false;
		else return !miss;
		}
	
	
	public void reset() {
		state = SNONE;
		miss = true;
		}
	
	
	/**
	 * Closing the sockets makes a blocked accept or read throw, NET_NONE ends an idle loop, and
	 * abandone releases callers still waiting.
	 */
	public void close() {
		state = SNONE;
		if(socket != null) try {socket.close();} catch(IOException e) {}
		if(ssocket != null) try {ssocket.close();} catch(IOException e) {}
    	sea_battle_machine.state = sea_battle_machine.STOP;
    	sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;
    	sea_battle_machine.network_type = sea_battle_machine.NET_NONE;
    	miss = true;
    	abandone = ABANDONE;
		socket = null;
		}
	
	
	public int get_state() {
		return sea_battle_machine.state;
		}
	
	
	public int get_extstate() {
		return sea_battle_machine.state_ext;
		}
    
}
