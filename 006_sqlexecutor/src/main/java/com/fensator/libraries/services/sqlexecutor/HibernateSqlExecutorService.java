/*
 * Runs a caller-supplied native SQL statement as an update inside a Spring-managed transaction and
 * wraps the outcome in an OperationResult. On success, the result holds the affected row count
 * under the interface's key. On any exception, the transaction is marked rollback-only and an
 * error result carries the exception message.
 */
package com.fensator.libraries.services.sqlexecutor;

import com.fensator.libraries.operationresult.OperationResult;
import com.fensator.libraries.operationresult.impl.ErrorOperationResult;
import com.fensator.libraries.operationresult.impl.SuccessOperationResult;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

public class HibernateSqlExecutorService implements SqlExecutorService {

    @PersistenceContext
    protected EntityManager entityManager;

    @Override
    @Transactional
    public OperationResult executeSql(String sqlQuery) {
        // The string goes to the database unchanged, with no parameters bound.
        final Query query = this.entityManager.createNativeQuery(sqlQuery);
        final int updatedRowsCount;
        try {
            updatedRowsCount = query.executeUpdate();
        } catch (Exception e) {
            // Hibernate has marked the transaction rollback-only; marking it here as well lets it
            // roll back quietly instead of throwing UnexpectedRollbackException at commit.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            final OperationResult operationResult = new ErrorOperationResult();
            // Code -1 tags every execution failure; the message may be null if the exception has
            // none.
            operationResult.addMessage(-1, e.getMessage());
            return operationResult;
        }
        final OperationResult operationResult = new SuccessOperationResult();
        operationResult.setValue(AFFECTED_ROWS_COUNT_PARAMETER, updatedRowsCount);
        return operationResult;
    }
}
