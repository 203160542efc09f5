/*
 * Adds a calendar entry built from a string sent by the web layer. addToNativeCalendar rejects at
 * once when calendarData is absent. Otherwise, on the main coroutine scope, it parses the string,
 * rejects if parsing yields null, hands the entry to a CalendarEntryLauncher and resolves only
 * after that call returns. Both helpers look up an entry point on the application each time they
 * run, so every request gets a fresh parser and a fresh launcher.
 */
package com.talsarex.main.plugins

import calendar.CalendarEntryLauncher
import calendar.CalendarMessageParser
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import app.base2.AppProvider
import di.CoroutinesEntryPoint
import app.injection.AppComponent
import kotlinx.coroutines.launch
import dagger.hilt.EntryPoints

@CapacitorPlugin(name = "BeautyServiceBookingPlugin")
class BeautyServiceBookingPlugin : Plugin() {

    @PluginMethod
    fun addToNativeCalendar(call: PluginCall) {
        val calendarData = getCalendarData(call)

        if (calendarData == null) {
            call.reject("Missing calendar data")
            return
        }

        // The call stays pending until this coroutine rejects or resolves it.
        coroutinesEntryPoint.mainScope().launch {
            val calendarEntry = getCalendarMessageParser()(calendarData)
            if (calendarEntry == null) {
                call.reject("Unable to parse calendar data")
                return@launch
            }

            getAddCalendarEntryUseCase().addToCalendar(calendarEntry)
            call.resolve()
        }
    }

    private fun getCalendarData(call: PluginCall): String? = call.data.getString(CALENDAR_DATA)

    private val coroutinesEntryPoint: CoroutinesEntryPoint
        get() = CoroutinesEntryPoint.get()

    fun getAddCalendarEntryUseCase() = (EntryPoints.get(
        AppProvider.getApplication(),
        CalendarEntryUseCaseKey::class.java
    ) as AppComponent).let {
        // The launcher is given the application context and an image loader taken from the
        // component.
        CalendarEntryLauncher(it.appContextHolder.context, it.imageLoaderProvider.get())
    }

    fun getCalendarMessageParser() = (EntryPoints.get(
        AppProvider.getApplication(),
        CalendarMessageParserKey::class.java
    ) as AppComponent).let {
        CalendarMessageParser()
    }

    interface CalendarMessageParserKey

    interface CalendarEntryUseCaseKey

    companion object {
        private const val CALENDAR_DATA = "calendarData"
    }
}
