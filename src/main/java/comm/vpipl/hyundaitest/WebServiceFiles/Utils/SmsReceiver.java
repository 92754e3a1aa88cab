/*
 * Watches incoming-SMS broadcasts and, when the first message part's sender contains "HMRAAZ",
 * hands the trimmed first six characters of its body to the listener stored by bindListener. That
 * static listener must be bound before a message arrives; otherwise the call fails and the inner
 * catch prints the exception.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

	final SmsManager sms = SmsManager.getDefault();

	private static SmsListener mListener;

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle data = intent.getExtras();

		if (intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION) && data != null) {
			try{
				Object pdus[] = (Object[]) data.get("pdus");

				// Reads only pdus[0], so any later parts of a multi-part message are ignored.
				for (int i = 0; i < 1; i++) {
					try{
						SmsMessage smsMessage = SmsMessage
								.createFromPdu((byte[]) pdus[i]);
						String phone = smsMessage.getDisplayOriginatingAddress();
						String message = smsMessage.getMessageBody();
						if(phone.contains("HMRAAZ")){
							// For "482913 is your code" this yields "482913"; a body shorter than
							// six characters throws, and the inner catch prints and swallows the
							// exception.
							String finalMsg = message.substring(0, 6).trim();
							mListener.messageReceived(finalMsg);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public static void bindListener(SmsListener listener) {
		mListener = listener;
	}
}
