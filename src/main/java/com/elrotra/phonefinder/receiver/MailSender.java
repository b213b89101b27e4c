package com.elrotra.phonefinder.receiver;

import android.content.Context;
import android.util.Log;

import com.elrotra.phonefinder.app.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Purpose:Sends one plain text mail through the SMTP server of the smtp_* settings, on its own
 * thread so the network stays off the caller's thread.
 */
final class MailSender extends Thread {

	private final String host, port, from, user, password;
	private final String to, subject, text;

	MailSender(Context context, String to, String subject, String text) {
		host = context.getString(R.string.smtp_host);
		port = context.getString(R.string.smtp_port);
		from = context.getString(R.string.smtp_from);
		user = context.getString(R.string.smtp_user);
		password = context.getString(R.string.smtp_password);
		this.to = to;
		this.subject = subject;
		this.text = text;
	}

	@Override
	public final void run() {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		javax.mail.Authenticator login = null;
		if (user.length() > 0) {
			props.put("mail.smtp.auth", "true");
			login = new javax.mail.Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(user, password);
				}
			};
		}
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(props, login));
			message.setFrom(new InternetAddress(from));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			message.setSubject(subject);
			message.setText(text);
			Transport.send(message);
		} catch (MessagingException e) {
			Log.e("MailSender", "mail to " + to + " not sent", e);
		}
	}
}
