/*
 * Checks that each factory method sets its own status, and that a result keeps its messages in
 * insertion order and its values under their keys. The error factory that takes a text stores it
 * as the first message with code -1. An empty result answers getFirstMessage with a NullMessage of
 * code -1 and empty content rather than null.
 */
package com.fensator.libraries.operationresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperationResultFactoryTest {

	@Test
	public void eachFactoryMethodGivesItsStatus() {
		OperationResult success = OperationResultFactory.createSuccessOperationResult();
		OperationResult warning = OperationResultFactory.createWarningOperationResult();
		OperationResult error = OperationResultFactory.createErrorOperationResult();

		assertEquals(ResultStatus.SUCCESS, success.getStatus());
		assertTrue(success.isSuccess());
		assertFalse(success.isError());
		assertEquals(ResultStatus.WARNING, warning.getStatus());
		assertTrue(warning.isWarning());
		assertFalse(warning.isSuccess());
		assertEquals(ResultStatus.ERROR, error.getStatus());
		assertTrue(error.isError());
		assertFalse(error.isWarning());
	}

	@Test
	public void messagesKeepTheirOrderAndValuesTheirKeys() {
		OperationResult result = OperationResultFactory.createErrorOperationResult("first");
		result.addMessage(7, "second");
		result.setValue("key", 42);

		assertEquals(2, result.getMessages().size());
		// The factory's message precedes the one added afterwards, so the first code is the
		// factory's -1, not the 7.
		assertEquals(Integer.valueOf(-1), result.getFirstMessage().getCode());
		assertEquals("first", result.getFirstMessage().getContent());
		assertEquals("second", result.getMessages().get(1).getContent());
		assertTrue(result.getMessages().get(1).toString().contains("7"));
		assertTrue(result.getMessages().get(1).toString().contains("second"));
		assertEquals(42, result.getValue("key"));
	}

	@Test
	public void firstMessageOfAnEmptyResultIsANullMessage() {
		Message message = OperationResultFactory.createSuccessOperationResult().getFirstMessage();

		assertTrue(message instanceof NullMessage);
		assertEquals(Integer.valueOf(-1), message.getCode());
		assertEquals("", message.getContent());
	}
}
