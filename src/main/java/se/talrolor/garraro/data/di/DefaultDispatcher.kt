/*
 * Qualifier annotation picking one binding among several of the same injected type.
 */
package se.talrolor.garraro.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
