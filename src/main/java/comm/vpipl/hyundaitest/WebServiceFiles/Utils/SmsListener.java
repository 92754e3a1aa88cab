/*
 * Callback through which the text taken from a received SMS is handed on.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

public interface SmsListener {
	public void messageReceived(String messageText);
}
