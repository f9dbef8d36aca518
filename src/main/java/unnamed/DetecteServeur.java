package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class DetecteServeur extends CustomCodeAction {

	/**
	 * Detecte la precence d'un serveur afin de mettre à jour le fichier jade.props
	 * Utilise la communication multicast
	 */
	public void install(InstallerProxy ip) {

		boolean serveurTrouve = false;
		String niveau = ip.substitute("$Niveau$");
		
		MulticastSocket socket = null;
		InetAddress addressGroup = null;
		DatagramPacket packet = null;

		try {
			// The port is 4445 plus the level, the same as Jade.BC_PORT_GROUPE written by
			// JadeProps. Niveau must be an integer, because a NumberFormatException is not caught
			// here.
			socket = new MulticastSocket(4445+Integer.parseInt(niveau)); // port d'écoute identique à celui du serveur
			addressGroup = InetAddress.getByName("230.0.0.1"); // adresse d'écoute identique à celle du serveur
			socket.joinGroup(addressGroup); // mise en écoute...
			
			boolean received = false;	// reception de données ?
			// A datagram longer than 32 bytes is cut to its first 32, so the level suffix must
			// fall within them.
			byte[] buf = new byte[32];	// zone memoire de reception à 32 octets
			packet = new DatagramPacket(buf, buf.length);

			// Only the first datagram within 10 s is examined. A non-matching one also gives NON.
			socket.setSoTimeout(10000); // récupération de données pendant 10s...
			try {
				socket.receive(packet);	// attente bloquante...
				received = true;		// données reçues
			} catch(SocketTimeoutException e) {
				// c'est le timeout qui a interompu la reception --> pas de serveur
				}

			if(received) {
				String data = new String(packet.getData(),0,packet.getLength());
				// vérifie que la donnée contient le niveau de l'installation
				if(data.endsWith(niveau)){
					serveurTrouve = true;
					}
				}
		} catch(IOException e) {
			e.printStackTrace();
			} finally {
			if(socket != null) {
				socket.close(); // quitte aussi le groupe
				}
			}
		
		// A timeout or IOException leaves the flag false, so JadeProps reads NON.
		if(serveurTrouve) {
			ip.setVariable("SERVEUR_DETECTE","OUI");
		} else {
			ip.setVariable("SERVEUR_DETECTE","NON");
			}
		
	}

	@Override
	public void uninstall(UninstallerProxy up) {

	}

	@Override
	public String getInstallStatusMessage() {
		return "";
	}

	@Override
	public String getUninstallStatusMessage() {
		return "";
	}

}
