/*
 * Seeds an H2 database in a fresh folder with two effects for Steve, starts and stops the server
 * on it, and then reads the rows back.
 */
package org.belranix.effective

import java.io.File
import java.nio.file.Files

import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.jdbc.JdbcPooledConnectionSource
import com.j256.ormlite.table.TableUtils
import org.belranix.effective.effect.UserEffect
import org.bukkit.craftbukkit.Server
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PersistenceTest {
    @Test
    fun `enable reads the effects from the database, disable writes their time left and deletes expired ones`() {
        val folder = Files.createTempDirectory("effective").toFile()
        val source = JdbcPooledConnectionSource("jdbc:h2:" + File(folder, "database").absolutePath)
        val dao = DaoManager.createDao(source, UserEffect::class.java)
        TableUtils.createTable(source, UserEffect::class.java)
        val steve = Player("Steve").uniqueId
        // rich has 60,000 ms left and hunter has none.
        dao.create(UserEffect(steve, "rich", 60_000))
        dao.create(UserEffect(steve, "hunter", 0))

        Server.start(folder)
        // rich acts on the money drop, while the zero-length hunter leaves experience at 10.
        assertEquals("Dropped 10.0 money\nDropped 10 experience", run("join Steve", "money Steve 4", "kill Steve 10"))
        Server.stop()

        val rows = dao.queryForAll()
        assertEquals(listOf("rich"), rows.map { it.effectKey })
        // Stop stored the time left, which by now is below the seeded 60,000 ms, and deleted the
        // expired hunter.
        assertTrue(rows[0].durationMillis in 1..59_999)
    }
}
