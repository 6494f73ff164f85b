/*
 * Tests network_enemy's exchanges on localhost at SOCKET_PORT, with the test itself playing the
 * peer over plain sockets. A server-side network_enemy is reached with connect(), and a
 * client-side one is accepted on listen(). Both helpers retry for about five seconds, because an
 * earlier listener may still hold the port or the server may not be listening yet. In every
 * message the first byte equals the message's length in bytes. Tests that wait on a blocking call
 * run it on a helper thread, and each test closes its network_enemy so the port is free for the
 * next.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

//
// network_enemy against a peer that the test writes on localhost port 20000
//
@Timeout(30)
public class network_test {
    /**
     * Also sets state to STOP with no game; the error tests overwrite it with RUN.
     */
    @BeforeEach
    public void running() throws InterruptedException {
	// the frame's start lets the network threads run
	gui.frame();
    }

    // waits until no earlier network_enemy listens on the port
    private static ServerSocket listen() throws Exception {
	// Retries the bind every 100 ms and rethrows the BindException once i passes 50, after 52
	// attempts or about 5.1 seconds.
	for(int i = 0; ; i++) {
	    try {
		return new ServerSocket(network_enemy.SOCKET_PORT);
	    }catch(BindException be) {
		if(i > 50) throw be;
		Thread.sleep(100);
	    }
	}
    }

    @AfterEach
    public void port_free() throws Exception {
	// A successful bind and close after each test shows the port is free for the next test's
	// network_enemy.
	listen().close();
    }

    private static Socket connect() throws Exception {
	// Retries like listen; the 5 s read timeout makes a missing reply fail the read instead of
	// running into the class timeout.
	for(int i = 0; ; i++) {
	    try {
		Socket s = new Socket("localhost", network_enemy.SOCKET_PORT);
		s.setSoTimeout(5000);
		return s;
	    }catch(ConnectException ce) {
		if(i > 50) throw ce;
		Thread.sleep(100);
	    }
	}
    }

    private static byte[] read(Socket s, int n) throws IOException {
	// readNBytes blocks until n bytes or end of stream, so a peer that closes early yields a short
	// array that fails the comparison.
	return s.getInputStream().readNBytes(n);
    }

    @Test
    public void server_sends_its_shot_takes_the_clients_and_sends_the_result() throws Exception {
	// enemy_fire blocks until the peer replies, so it runs on its own thread; the server's shot at
	// (3,4) goes out first as 4,1,3,4.
	network_enemy server = new network_enemy();
	try(Socket peer = connect()) {
	    boolean[] hit = { false };
	    Thread t = new Thread(() -> hit[0] = server.enemy_fire(3, 4));
	    t.start();
	    assertArrayEquals(new byte[] { 4, 1, 3, 4 }, read(peer, 4));
	    // the server's shot hit; the client fires at F7
	    peer.getOutputStream().write(new byte[] { 6, 4, 0, 0, 5, 6 });
	    t.join(5000);
	    // hit[0] being true shows that the reply's result byte 0 was taken as a hit.
	    assertTrue(hit[0]);
	    int[] x = { -1 };
	    int[] y = { -1 };
	    // fire hands out the shot carried in the reply's last two bytes, (5,6).
	    server.fire(x, y);
	    assertEquals(5, x[0]);
	    assertEquals(6, y[0]);
	    // Reporting that shot as a miss sends 4,2,1,0, so a miss travels as 1 where the hit above
	    // travelled as 0.
	    server.miss(5, 6, true);
	    assertArrayEquals(new byte[] { 4, 2, 1, 0 }, read(peer, 4));
	}finally {
	    server.close();
	}
    }

    @Test
    public void client_takes_the_servers_shot_and_sends_its_own_with_the_result() throws Exception {
	try(ServerSocket ss = listen()) {
	    network_enemy client = new network_enemy("localhost");
	    try(Socket peer = ss.accept()) {
		peer.setSoTimeout(5000);
		// On the client side enemy_fire(3,4) returns false at once, before the peer has sent
		// anything. The shot is held and leaves later, as the last two bytes of 6,4,0,0,3,4.
		assertFalse(client.enemy_fire(3, 4));
		peer.getOutputStream().write(new byte[] { 4, 1, 7, 8 });
		int[] x = { -1 };
		int[] y = { -1 };
		client.fire(x, y);
		assertEquals(7, x[0]);
		assertEquals(8, y[0]);
		// the client's shot at D5 hit
		peer.getOutputStream().write(new byte[] { 4, 2, 0, 0 });
		// Reporting the server's shot as not a miss sends one 6-byte message carrying that result,
		// 0, together with the held shot.
		client.miss(7, 8, false);
		assertArrayEquals(new byte[] { 6, 4, 0, 0, 3, 4 }, read(peer, 6));
		// enemy_fire_result gives the result that the peer sent in 4,2,0,0.
		assertTrue(client.enemy_fire_result());
	    }finally {
		client.close();
	    }
	}
    }

    @Test
    public void a_second_create_while_the_first_server_waits_takes_over_the_port() throws Exception {
	// File item 1 opens the network dialog, answered twice with its create button. The shot is
	// then read from the network_enemy left in network_client, which has to be the one holding the
	// port.
	gui.answer(gui.menu(0, 1), "wg_create");
	gui.answer(gui.menu(0, 1), "wg_create");
	network_enemy server = sea_battle_machine.network_client;
	try(Socket peer = connect()) {
	    new Thread(() -> server.enemy_fire(3, 4)).start();
	    assertArrayEquals(new byte[] { 4, 1, 3, 4 }, read(peer, 4));
	}finally {
	    server.close();
	}
    }

    @Test
    public void joining_a_name_that_does_not_resolve_ends_with_a_network_error() throws Exception {
	// RUN is set first so the failure can be seen to move state to STOP. The .invalid domain never
	// resolves, and the polling allows up to 20 s for ENET_ERROR.
	sea_battle_machine.state = sea_battle_machine.RUN;
	new network_enemy("no-such-host.invalid");
	for(int i = 0; i < 200 && sea_battle_machine.state_ext != sea_battle_machine.ENET_ERROR; i++) Thread.sleep(100);
	assertEquals(sea_battle_machine.STOP, sea_battle_machine.state);
	assertEquals(sea_battle_machine.ENET_ERROR, sea_battle_machine.state_ext);
    }

    @Test
    public void a_peer_that_has_gone_ends_the_shot_with_a_network_error() throws Exception {
	network_enemy server = new network_enemy();
	// The peer connects and closes at once, so the shot gets no reply: enemy_fire returns false
	// and sets ENET_ERROR.
	connect().close();
	sea_battle_machine.state = sea_battle_machine.RUN;
	assertFalse(server.enemy_fire(0, 0));
	assertEquals(sea_battle_machine.ENET_ERROR, sea_battle_machine.state_ext);
    }

    @Test
    public void close_after_a_repeat_ends_the_connection() throws Exception {
	network_enemy server = new network_enemy();
	try(Socket peer = connect()) {
	    Thread t = new Thread(() -> server.enemy_fire(0, 0));
	    t.start();
	    read(peer, 4);
	    peer.getOutputStream().write(new byte[] { 6, 4, 1, 0, 0, 0 });
	    t.join(5000);
	    // After one full exchange, reset followed by close must end the connection, which the peer
	    // sees as end of stream.
	    server.reset(); // network_repeat's Repeat
	    server.close(); // the other side's Close
	    assertEquals(-1, peer.getInputStream().read());
	}
    }
}
