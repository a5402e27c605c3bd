/*
 * Integration tests for the SMS worker against its own in-memory database. Before each test, the
 * sms_messages table is emptied and refilled through plain JDBC with three pending rows, the
 * middle one with an empty number. One test uses the context's worker. The other builds a worker
 * from the context's SmsService and a manager lambda that always fails, to show how a gateway
 * error is handled.
 */
package com.fensator.libraries.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensator.libraries.operationresult.OperationResultFactory;
import com.fensator.libraries.services.sms.domain.SmsService;
import com.fensator.libraries.workers.smssender.SmsSenderWorker;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class SmsJobsTest {

	static ClassPathXmlApplicationContext context;
	static JdbcTemplate database;

	@BeforeClass
	public static void startProgramContext() {
		System.setProperty("backend.db.url", "jdbc:h2:mem:sms-jobs;DB_CLOSE_DELAY=-1");
		context = new ClassPathXmlApplicationContext("spring-config.xml");
		database = new JdbcTemplate(context.getBean(DataSource.class));
	}

	@AfterClass
	public static void closeProgramContext() {
		context.close();
	}

	@Before
	public void queueSmsMessages() {
		database.update("DELETE FROM sms_messages");
		String insert = "INSERT INTO sms_messages (phone_number, content, status) VALUES (?, ?, 'pending')";
		database.update(insert, "+48500100200", "first");
		database.update(insert, "", "no number");
		database.update(insert, "+48500100300", "third");
	}

	/**
	 * Reads one row's status by its content, which is unique among the three queued rows.
	 */
	private String status(String content) {
		return database.queryForObject("SELECT status FROM sms_messages WHERE content = ?", String.class, content);
	}

	@Test
	public void smsSenderWorkerSendsPendingMessagesAndMarksOneWithoutNumberError() {
		SmsSenderWorker worker = context.getBean(SmsSenderWorker.class);

		assertTrue(worker.checkConditions());
		worker.process();

		assertEquals("sent", status("first"));
		// The row with an empty number is marked error without stopping the batch: the row after
		// it is still sent and the worker stays open.
		assertEquals("error", status("no number"));
		assertEquals("sent", status("third"));
		assertFalse(worker.isShuttingDown());
		assertFalse(worker.checkConditions());
	}

	@Test
	public void gatewayErrorMarksTheMessageErrorAndClosesTheWorker() {
		SmsSenderWorker worker = new SmsSenderWorker();
		worker.setSmsService(context.getBean(SmsService.class));
		worker.setSmsManager((phoneNumber, content) -> OperationResultFactory.createErrorOperationResult("gateway down"));

		assertTrue(worker.checkConditions());
		worker.process();

		assertEquals(Integer.valueOf(1), database.queryForObject("SELECT COUNT(*) FROM sms_messages WHERE status = 'error'", Integer.class));
		// The first failure marks only that row error and closes the worker, so the two later rows
		// stay pending.
		assertEquals(Integer.valueOf(2), database.queryForObject("SELECT COUNT(*) FROM sms_messages WHERE status = 'pending'", Integer.class));
		assertTrue(worker.isShuttingDown());
	}
}
