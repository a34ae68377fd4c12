/*
 * Qualifier that sets this binding apart from others of identical type.
 */
package se.talrolor.garraro.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
