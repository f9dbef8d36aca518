// Stand-in for the application server's multicast announcement of its level.
package serveur;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Usage: Annonce level. Every second sends a datagram ending with the level to group 230.0.0.1,
 * port 4445 + level, until interrupted.
 */
public class Annonce {

    public static void main(String[] args) throws Exception {
        byte[] data = ("serveur niveau " + args[0]).getBytes();
        try (DatagramSocket socket = new DatagramSocket()) {
            while (true) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("230.0.0.1"),
                        4445 + Integer.parseInt(args[0])));
                Thread.sleep(1000);
            }
        }
    }
}
