/*
 * Contract for executing one SQL string and returning its outcome as an OperationResult.
 */
package com.fensator.libraries.services.sqlexecutor;

import com.fensator.libraries.operationresult.OperationResult;

public interface SqlExecutorService {

    String AFFECTED_ROWS_COUNT_PARAMETER = "AFFECTED_ROWS_COUNT_PARAMETER";

    OperationResult executeSql(String sqlQuery);
}
