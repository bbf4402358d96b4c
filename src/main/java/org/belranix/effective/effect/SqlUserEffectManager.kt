/*
 * Keeps, for each effect key, a map of player UUID to PlayerEffect in memory, backed by an ORMLite
 * table. load rebuilds everything: it closes the old executor, starts a new single-thread one and
 * clears the cache. If the connection provider is active, it then creates the DAO, makes sure the
 * table exists and reads every row back into the cache. Reads come only from memory. Writes
 * replace the cache entry at once and queue the database work, so it runs in call order.
 */
package org.belranix.effective.effect

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.table.TableUtils
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.belranix.connection.api.ConnectionProvider
import org.belranix.effective.shadow.google.guice.Inject
import org.belranix.effective.shadow.google.guice.Singleton
import org.belranix.effective.shadow.wutils.common.cooldown.Period
import org.belranix.effective.shadow.wutils.common.loadable.Loadable
import org.belranix.effective.shadow.wutils.common.loadable.LoadableMeta
import org.belranix.effective.shadow.wutils.common.loadable.Loader
import org.bukkit.configuration.ConfigurationSection

@Singleton
@LoadableMeta(priority = 0)
class SqlUserEffectManager @Inject constructor(
	private val connectionProvider: ConnectionProvider
) : UserEffectManager, Loadable {
	private val affectedPlayers = HashMap<String, MutableMap<UUID, PlayerEffect>>()

	/**
	 * Stays null without an active connection. Every database call uses ?., so queued writes then
	 * do nothing.
	 */
	private var effectDao: Dao<UserEffect, String>? = null
	private var executor = Executors.newSingleThreadExecutor()

	init {
		Loader.global.registerLoadable(this)
	}

	override fun load(config: ConfigurationSection) {
		// close waits up to 10 seconds for queued writes before the executor is replaced.
		close()
		executor = Executors.newSingleThreadExecutor()
		affectedPlayers.clear()
		effectDao = null

		if (connectionProvider.isActive) {
			effectDao = DaoManager.createDao(
				connectionProvider.connectionPool.source,
				UserEffect::class.java
			)
			TableUtils.createTableIfNotExists(
				connectionProvider.connectionPool.source,
				UserEffect::class.java
			)

			loadAffectedPlayers()
		}
	}

	private fun loadAffectedPlayers() {
		val dao = effectDao ?: return
		val effects = dao.queryForAll() ?: return
		for (effect in effects) {
			affectedPlayers
				.getOrPut(effect.effectKey) { HashMap() }
				.put(effect.uuid, PlayerEffect(effect.uuid, Period(effect.durationMillis, TimeUnit.MILLISECONDS)))
		}
	}

	override fun getAffectedPlayers(effectKey: String): Map<UUID, PlayerEffect> {
		return affectedPlayers[effectKey] ?: emptyMap()
	}

	override fun writeAffectedPlayers(effectKey: String, affectedPlayers: Map<UUID, PlayerEffect>) {
		// The copy is cached before the write is queued, so getAffectedPlayers sees the new map
		// even while the database still holds old rows.
		this.affectedPlayers[effectKey] = affectedPlayers.toMutableMap()

		executor.execute {
			for ((uuid, effect) in affectedPlayers) {
				// Same format as UserEffect's secondary constructor, for example "<uuid>:hunter",
				// so the lookup finds the row created earlier.
				val id = "$uuid:$effectKey"
				val item = effectDao
					?.queryForId(id) ?: UserEffect(uuid, effectKey, effect.period.remaining)
				// Expired periods delete the row. Others store the time left at the moment this
				// task runs, not when the call was made.
				if (effect.period.isExpired) {
					effectDao?.deleteById(id)
				} else {
					item.durationMillis = effect.period.remaining
					effectDao?.createOrUpdate(item)
				}
			}
		}
	}

	override fun close() {
		executor.shutdown()
		// Writes still queued after the timeout are dropped.
		if (!executor.awaitTermination(10, TimeUnit.SECONDS)) {
			executor.shutdownNow()
		}
	}
}
