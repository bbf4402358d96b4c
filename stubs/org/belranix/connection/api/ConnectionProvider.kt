// Stand-in for the maker's connection plugin (not served here): an ORMLite connection source over a JDBC URL,
// active when a connection to it opens.
package org.belranix.connection.api

import com.j256.ormlite.jdbc.JdbcPooledConnectionSource
import com.j256.ormlite.support.ConnectionSource

class ConnectionPool(val source: ConnectionSource)

class ConnectionProvider(url: String) {
    val connectionPool = ConnectionPool(JdbcPooledConnectionSource(url))
    val isActive = runCatching { connectionPool.source.releaseConnection(connectionPool.source.getReadWriteConnection(null)) }.isSuccess
}
