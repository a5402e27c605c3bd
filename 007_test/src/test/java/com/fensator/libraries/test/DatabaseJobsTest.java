/*
 * Integration tests that build the Spring context from spring-config.xml over an in-memory H2
 * database and drive the real beans: database-backed configuration, the pending-email query and
 * status update, raw SQL execution, and the generic service over the email Dao. All tests in the
 * class share one database, so most checks look for their own rows by id or subject rather than
 * counting a table.
 */
package com.fensator.libraries.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.service.AbstractService;
import com.fensator.libraries.services.configuration.dao.ConfigDao;
import com.fensator.libraries.services.configuration.domain.ConfigService;
import com.fensator.libraries.services.configuration.domain.DefaultConfigService;
import com.fensator.libraries.services.configuration.exceptions.ParameterDoesNotExists;
import com.fensator.libraries.services.configuration.readerwriter.ConfigReaderWriter;
import com.fensator.libraries.services.configuration.readerwriter.DatabaseConfigReaderWriter;
import com.fensator.libraries.services.configuration.readerwriter.StaticConfigReaderWriter;
import com.fensator.libraries.services.email.dao.EmailDao;
import com.fensator.libraries.services.email.domain.EmailService;
import com.fensator.libraries.services.email.entity.EmailEntity;
import com.fensator.libraries.services.email.entity.HibernateEmailEntity;
import com.fensator.libraries.services.email.entity.enums.EmailStatus;
import com.fensator.libraries.services.sqlexecutor.HibernateSqlExecutorService;
import com.fensator.libraries.services.sqlexecutor.SqlExecutorService;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class DatabaseJobsTest {

	static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void startProgramContext() {
		// The URL is set before the context is built; DB_CLOSE_DELAY=-1 keeps H2's in-memory
		// database alive after its last connection closes, so every test sees the same data.
		System.setProperty("backend.db.url", "jdbc:h2:mem:database-jobs;DB_CLOSE_DELAY=-1");
		context = new ClassPathXmlApplicationContext("spring-config.xml");
	}

	@AfterClass
	public static void closeProgramContext() {
		context.close();
	}

	/**
	 * Builds a ConfigService over a new DatabaseConfigReaderWriter made by the context's bean
	 * factory, autowired by type with dependency checking off, so it gets the context's beans
	 * without being registered as one; loading must succeed before use.
	 */
	private ConfigService databaseConfigService() {
		ConfigService configService = new DefaultConfigService();
		configService.setConfigReaderWriter((ConfigReaderWriter) context.getAutowireCapableBeanFactory()
				.createBean(DatabaseConfigReaderWriter.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false));
		assertTrue(configService.loadConfiguration().isSuccess());
		return configService;
	}

	private static HibernateEmailEntity email(String subject, EmailStatus status) {
		HibernateEmailEntity email = new HibernateEmailEntity();
		email.setAddress("jan@example.com");
		email.setName("Jan");
		email.setSubject(subject);
		email.setStatus(status);
		email.setContentPlain("plain");
		email.setContentHtml("<p>html</p>");
		return email;
	}

	@Test
	public void configurationIsSavedToTheDatabaseAndReadBack() {
		ConfigService configService = databaseConfigService();
		configService.setStringParameter("site", "portal").setIntegerParameter("limit", 5)
				.setDoubleParameter("ratio", 0.5).setBooleanParameter("enabled", true);
		assertTrue(configService.saveConfiguration().isSuccess());
		// Saving a changed parameter again must update its row, not add one: the count below stays
		// at four for four names.
		configService.setIntegerParameter("limit", 6);
		assertTrue(configService.saveConfiguration().isSuccess());

		ConfigService reloaded = databaseConfigService();
		assertEquals("portal", reloaded.getStringParameter("site"));
		assertEquals(Integer.valueOf(6), reloaded.getIntegerParameter("limit"));
		assertEquals(Double.valueOf(0.5), reloaded.getDoubleParameter("ratio"));
		assertTrue(reloaded.getBooleanParameter("enabled"));
		// This counts the whole config table, so it holds only while no other test of the class
		// writes configuration rows.
		assertEquals(4, context.getBean(ConfigDao.class).getList().size());
		// A name never set must throw ParameterDoesNotExists; reaching the next line fails the
		// test.
		try {
			reloaded.getStringParameter("never set");
			assertTrue("ParameterDoesNotExists expected", false);
		} catch (ParameterDoesNotExists expected) {
		}
	}

	@Test
	public void staticConfigurationRefusesToBeWritten() {
		ConfigService configService = new DefaultConfigService();
		// With the static reader-writer, saving returns an error while the parameter stays
		// readable in memory.
		configService.setConfigReaderWriter(new StaticConfigReaderWriter());
		configService.loadConfiguration();
		configService.setStringParameter("site", "portal");

		assertTrue(configService.saveConfiguration().isError());
		assertEquals("portal", configService.getStringParameter("site"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pendingEmailsAreListedAndMarkedSent() {
		EmailDao emailDao = context.getBean(EmailDao.class);
		EmailService emailService = context.getBean(EmailService.class);
		HibernateEmailEntity pending = email("queued", EmailStatus.pending);
		emailDao.save(pending);
		emailDao.save(email("done", EmailStatus.sent));

		// The list comes back as a named value of the operation result, hence the unchecked cast.
		List<EmailEntity> emails = (List<EmailEntity>) emailService.getPendingEmails().getValue(EmailService.GET_PENDING_EMAILS__EMAILS);
		// Other tests may leave pending rows, so this looks for the row saved here by id; the next
		// check shows the sent row was left out.
		assertEquals(1, emails.stream().filter(e -> e.getId().equals(pending.getId())).count());
		assertTrue(emails.stream().allMatch(e -> e.getStatus() == EmailStatus.pending));

		// The status is given as text; the reload through the Dao shows it became
		// EmailStatus.sent.
		assertTrue(emailService.updateEmailStatus(pending.getId(), "sent").isSuccess());
		assertEquals(EmailStatus.sent, emailDao.findByPk(pending.getId()).getStatus());
	}

	@Test
	public void sqlExecutorGivesTheAffectedRowsOrTheDatabaseError() {
		EmailDao emailDao = context.getBean(EmailDao.class);
		emailDao.save(email("to rename", EmailStatus.sent));
		emailDao.save(email("to rename", EmailStatus.sent));
		SqlExecutorService sqlExecutor = (SqlExecutorService) context.getAutowireCapableBeanFactory().createBean(HibernateSqlExecutorService.class);

		OperationResult updated = sqlExecutor.executeSql("UPDATE emails SET subject = 'renamed' WHERE subject = 'to rename'");
		assertTrue(updated.isSuccess());
		// Only the two rows saved just above carry this subject, so two rows are affected.
		assertEquals(2, updated.getValue(SqlExecutorService.AFFECTED_ROWS_COUNT_PARAMETER));

		// A statement on a missing table yields an error result rather than an exception, with
		// code -1 and the database's error text as its first message.
		OperationResult failed = sqlExecutor.executeSql("UPDATE no_such_table SET a = 1");
		assertTrue(failed.isError());
		assertEquals(Integer.valueOf(-1), failed.getFirstMessage().getCode());
		assertFalse(failed.getFirstMessage().getContent().isEmpty());
	}

	@Test
	public void genericServiceSavesFindsListsUpdatesAndDeletes() {
		AbstractService<EmailDao, EmailEntity, Integer> service = new AbstractService<EmailDao, EmailEntity, Integer>(context.getBean(EmailDao.class)) {
		};
		EmailEntity email = email("generic", EmailStatus.pending);
		service.save(email);
		// isNew turns false because save fills in the id generated by the database.
		assertFalse(email.isNew());

		EmailEntity found = service.findById(email.getId());
		assertEquals("generic", found.getSubject());
		assertTrue(service.getAll().stream().anyMatch(e -> e.getId().equals(email.getId())));

		found.setSubject("changed");
		service.update(found);
		assertEquals("changed", service.findById(email.getId()).getSubject());

		service.delete(found);
		assertNull(service.findById(email.getId()));
	}
}
