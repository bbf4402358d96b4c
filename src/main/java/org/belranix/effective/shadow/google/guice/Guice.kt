// The names under which the plugin jar holds Guice once shaded; they resolve to the real Guice.
package org.belranix.effective.shadow.google.guice

typealias Injector = com.google.inject.Injector
typealias Guice = com.google.inject.Guice
typealias Stage = com.google.inject.Stage
typealias CreationException = com.google.inject.CreationException
typealias AbstractModule = com.google.inject.AbstractModule
typealias Inject = com.google.inject.Inject
typealias Singleton = com.google.inject.Singleton
