/*
 * Delivers one EmailMessage over SMTP with JavaMail, rereading every connection setting from
 * ConfigService on each call. It builds a MIME message whose body is a related multipart holding
 * an alternative multipart of the plain text and, when present, the HTML text, all in UTF-8.
 * Sending connects, sends and closes a Transport that is created on the first call and kept in a
 * field. Each failure it catches becomes an ERROR result instead of an exception.
 */
package com.fensator.libraries.services.email.sender;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.OperationResultFactory;
import com.fensator.libraries.operationresult.impl.ErrorOperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;
import com.fensator.libraries.services.email.message.EmailMessage;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class JavaSmtpEmailSender extends AbstractEmailSender {

	/**
	 * These names serve as the ConfigService keys. For host, port, starttls and auth they are also
	 * the JavaMail session property names, while name, user, password and debug are only read from
	 * configuration.
	 */
	public static String MAIL_SMTP_HOST = "mail.smtp.host";
	public static String MAIL_SMTP_PORT = "mail.smtp.port";
	public static String MAIL_SMTP_NAME = "mail.smtp.name";
	public static String MAIL_SMTP_USER = "mail.smtp.user";
	public static String MAIL_SMTP_PASSWORD = "mail.smtp.password";
	public static String MAIL_SMTP_STARTTLS_ENABLE = "mail.smtp.starttls.enable";
	public static String MAIL_SMTP_AUTH = "mail.smtp.auth";
	public static String MAIL_SMTP_DEBUG = "mail.smtp.debug";

	/**
	 * The transport is built from the first call's session and reused afterwards, though each send
	 * connects it and closes it again.
	 */
	private Transport transport;

	@Override
	public OperationResult sendEmailMessage(EmailMessage emailMessage) {

		String host = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_HOST);
		String port = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_PORT);
		String user = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_USER);
		String password = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_PASSWORD);
		String tls = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_STARTTLS_ENABLE);
		String auth = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_AUTH);
		String name = this.configService.getStringParameter(JavaSmtpEmailSender.MAIL_SMTP_NAME);
		Boolean debug = this.configService.getBooleanParameter(JavaSmtpEmailSender.MAIL_SMTP_DEBUG);

		// The settings go into the JVM-wide system properties, so they stay set after the call.
		// Because Properties rejects null values, host, port, starttls and auth must all be
		// configured.
		Properties properties = System.getProperties();

		properties.put(JavaSmtpEmailSender.MAIL_SMTP_HOST, host);
		properties.put(JavaSmtpEmailSender.MAIL_SMTP_PORT, port);
		properties.put(JavaSmtpEmailSender.MAIL_SMTP_STARTTLS_ENABLE, tls);
		properties.put(JavaSmtpEmailSender.MAIL_SMTP_AUTH, auth);

		// Supplies the configured user and password to the session whenever it requests
		// credentials.
		Session session = Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});

		if (debug) {
			session.setDebug(true);
		}

		try {

			MimeMessage mimeMessage = new MimeMessage(session);
			mimeMessage.setHeader("Content-Encoding", "utf-8");
			// The sender address is the SMTP user, shown with the configured display name.
			mimeMessage.setFrom(new InternetAddress(user, name));
			mimeMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(emailMessage.getTo(), emailMessage.getToName()));

			mimeMessage.setSubject(emailMessage.getSubject(), "utf-8");

			// Plain text goes first in the alternative part because mail clients show the last
			// alternative they can render, so HTML is shown where it is supported.
			MimeMultipart messageParts = new MimeMultipart("related");

			Multipart alternativeMultipart = new MimeMultipart("alternative");

			MimeBodyPart plainMessage = new MimeBodyPart();
			plainMessage.setContent(emailMessage.getContentPlain(), "text/plain; charset=utf-8");
			alternativeMultipart.addBodyPart(plainMessage);

			// A message without an HTML body goes out with its plain text alone.
			if (emailMessage.getContentHtml() != null) {
				MimeBodyPart htmlMessage = new MimeBodyPart();
				htmlMessage.setContent(emailMessage.getContentHtml(), "text/html; charset=utf-8");
				alternativeMultipart.addBodyPart(htmlMessage);
			}

			MimeBodyPart contentPart = new MimeBodyPart();
			contentPart.setContent(alternativeMultipart);
			messageParts.addBodyPart(contentPart);

			mimeMessage.setContent(messageParts);

			if (this.transport == null) {
				this.transport = session.getTransport("smtps");
			}

			// Connect and send failures are printed and, like message building and close errors,
			// return ERROR.
			try {

				// The port is parsed here, so a non-numeric value fails as a NumberFormatException
				// inside this try.
				transport.connect(host, Integer.parseInt(port), user, password);
				transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
			} catch (Exception e) {

				e.printStackTrace();
				return OperationResultFactory.createErrorOperationResult(e.getLocalizedMessage());
			} finally {

				// The close runs after a successful send, and also before the error result from
				// the catch is returned.
				transport.close();
			}

		} catch (MessagingException | UnsupportedEncodingException e) {

			OperationResult operationResult = new ErrorOperationResult();
			operationResult.addMessage(-1, e.getLocalizedMessage());
			return operationResult;
		}

		return new SuccessOperationResult();
	}
} // JavaSmtpEmailSender
