/*
 * Integration tests for sending email. A template-based manager built by hand, and the
 * EmailSenderWorker from the context, both deliver to a GreenMail SMTPS server that is started
 * before and stopped after each test. The received messages are then inspected part by part. The
 * worker tests queue pending rows through the email Dao and check that each delivered email turns
 * to sent status. The mail.smtps.ssl.trust system property, set before the context starts, names
 * localhost as a host whose certificate JavaMail accepts.
 */
package com.fensator.libraries.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.services.configuration.domain.ConfigService;
import com.fensator.libraries.services.email.dao.EmailDao;
import com.fensator.libraries.services.email.entity.HibernateEmailEntity;
import com.fensator.libraries.services.email.entity.enums.EmailStatus;
import com.fensator.libraries.services.email.manager.DefaultEmailManager;
import com.fensator.libraries.services.email.processor.SimpleTemplateEmailProcessor;
import com.fensator.libraries.services.email.sender.JavaSmtpEmailSender;
import com.fensator.libraries.workers.emailsender.EmailSenderWorker;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class EmailJobsTest {

	static ClassPathXmlApplicationContext context;

	/**
	 * A fresh server on the test SMTPS setup for each test instance, with authentication off so no
	 * login is checked.
	 */
	GreenMail greenMail = new GreenMail(ServerSetupTest.SMTPS).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startProgramContext() {
		System.setProperty("backend.db.url", "jdbc:h2:mem:email-jobs;DB_CLOSE_DELAY=-1");
		System.setProperty("mail.smtps.ssl.trust", "localhost");
		context = new ClassPathXmlApplicationContext("spring-config.xml");
	}

	@AfterClass
	public static void closeProgramContext() {
		context.close();
	}

	@Before
	public void startGreenMail() {
		greenMail.start();
	}

	@After
	public void stopGreenMail() {
		greenMail.stop();
	}

	/**
	 * Wires a template processor reading the given file and a JavaSmtpEmailSender configured
	 * through the context's ConfigService into a new manager.
	 */
	private DefaultEmailManager templateEmailManager(String templatePath) {
		SimpleTemplateEmailProcessor processor = new SimpleTemplateEmailProcessor();
		processor.setTemplatePath(templatePath);
		JavaSmtpEmailSender sender = new JavaSmtpEmailSender();
		sender.setConfigService(context.getBean(ConfigService.class));
		DefaultEmailManager manager = new DefaultEmailManager();
		manager.setEmailProcessor(processor);
		manager.setMailSender(sender);
		return manager;
	}

	/**
	 * Saves one pending email per address, in order, with index-numbered name, subject and bodies
	 * so that each received message can be matched to its row.
	 */
	private static HibernateEmailEntity[] queuePendingEmails(EmailDao emailDao, String... addresses) {
		HibernateEmailEntity[] emails = new HibernateEmailEntity[addresses.length];
		for (int i = 0; i < emails.length; i++) {
			emails[i] = new HibernateEmailEntity();
			emails[i].setAddress(addresses[i]);
			emails[i].setName("Reader " + i);
			emails[i].setSubject("Queued " + i);
			emails[i].setStatus(EmailStatus.pending);
			emails[i].setContentPlain("plain " + i);
			emails[i].setContentHtml("<p>html " + i + "</p>");
			emailDao.save(emails[i]);
		}
		return emails;
	}

	/**
	 * The received message is a multipart whose first part is itself the alternative multipart; as
	 * the tests read it, part 0 of that is the plain text and part 1 the HTML.
	 */
	private static MimeMultipart alternativeParts(MimeMessage message) throws Exception {
		return (MimeMultipart) ((MimeMultipart) message.getContent()).getBodyPart(0).getContent();
	}

	@Test
	public void templatedEmailIsDeliveredWithPlainAndHtmlParts() throws Exception {
		File template = folder.newFile("template.html");
		// The HTML body replaces [[content]] in the template, so "<p>Hello Jan</p>" becomes
		// "<html><p>Hello Jan</p></html>" below.
		Files.write(template.toPath(), "<html>[[content]]</html>".getBytes("UTF-8"));

		OperationResult result = templateEmailManager(template.getPath())
				.sendEmailMessage("Jan", "jan@example.com", "Hello", "Hello Jan", "<p>Hello Jan</p>");

		assertTrue(result.isSuccess());
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		// The recipient may be rendered with its display name, so everything up to the opening
		// angle bracket, and the closing bracket, are stripped to compare the bare address.
		assertEquals("jan@example.com", received[0].getAllRecipients()[0].toString().replaceAll(".*<|>", ""));
		assertEquals("Hello", received[0].getSubject());
		assertEquals("Hello Jan", alternativeParts(received[0]).getBodyPart(0).getContent());
		assertEquals("<html><p>Hello Jan</p></html>", alternativeParts(received[0]).getBodyPart(1).getContent());
	}

	@Test
	public void missingTemplateGivesAnErrorAndSendsNothing() {
		// The template file is never created, so the manager must return an error before anything
		// reaches the server.
		OperationResult result = templateEmailManager(new File(folder.getRoot(), "missing.html").getPath())
				.sendEmailMessage("Jan", "jan@example.com", "Hello", "Hello Jan", "<p>Hello Jan</p>");

		assertTrue(result.isError());
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void templatedEmailWithoutHtmlIsDeliveredWithItsPlainText() throws Exception {
		File template = folder.newFile("template.html");
		Files.write(template.toPath(), "<html>[[content]]</html>".getBytes("UTF-8"));

		OperationResult result = templateEmailManager(template.getPath())
				.sendEmailMessage("Jan", "jan@example.com", "Hello", "Hello Jan", null);

		assertTrue(result.isSuccess());
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		// With a null HTML body, the alternative multipart holds one part, the plain text, instead
		// of two.
		assertEquals(1, alternativeParts(received[0]).getCount());
		assertEquals("Hello Jan", alternativeParts(received[0]).getBodyPart(0).getContent());
	}

	@Test
	public void emailSenderWorkerStopsAtAFailedEmailAndSendsNoEmailTwice() throws Exception {
		EmailDao emailDao = context.getBean(EmailDao.class);
		// The second address contains a space, so its send fails; the worker stops there and
		// leaves that email pending.
		HibernateEmailEntity[] emails = queuePendingEmails(emailDao, "first@example.com", "no body@example.com");
		EmailSenderWorker worker = context.getBean(EmailSenderWorker.class);

		assertTrue(worker.checkConditions());
		worker.process();
		assertEquals(1, greenMail.getReceivedMessages().length);
		assertEquals(EmailStatus.pending, emailDao.findByPk(emails[1].getId()).getStatus());

		emails[1].setAddress("second@example.com");
		emailDao.update(emails[1]);
		// After the failure, the first check reports false and the next one true. The rerun then
		// delivers only the corrected email, two messages in all, because the first one is already
		// sent.
		assertFalse(worker.checkConditions());
		assertTrue(worker.checkConditions());
		worker.process();

		assertEquals(2, greenMail.getReceivedMessages().length);
		for (HibernateEmailEntity email : emails) {
			assertEquals(EmailStatus.sent, emailDao.findByPk(email.getId()).getStatus());
		}
	}

	@Test
	public void emailSenderWorkerSendsPendingEmailsAndMarksThemSent() throws Exception {
		EmailDao emailDao = context.getBean(EmailDao.class);
		HibernateEmailEntity[] emails = queuePendingEmails(emailDao, "reader0@example.com", "reader1@example.com");
		EmailSenderWorker worker = context.getBean(EmailSenderWorker.class);

		assertTrue(worker.checkConditions());
		worker.process();

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(2, received.length);
		// Messages arrive in queue order, so the second one received carries the second row's HTML
		// body.
		assertEquals("<p>html 1</p>", alternativeParts(received[1]).getBodyPart(1).getContent());
		for (HibernateEmailEntity email : emails) {
			assertEquals(EmailStatus.sent, emailDao.findByPk(email.getId()).getStatus());
		}
		// With every queued email sent, the check must report nothing to do.
		assertTrue(!worker.checkConditions());
	}
}
