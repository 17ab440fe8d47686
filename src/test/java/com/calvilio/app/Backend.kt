/*
 * Test support: starts the stub backend (stubs/server.py) once per test JVM on the port the app's
 * backend_url names, and gives each test a fresh e-mail address.
 */
package com.calvilio.app

import java.io.File
import java.net.Socket

object Backend {
    private const val PORT = 8765
    private var started = false

    /** Starts the stub server unless one already listens; blocks until it accepts connections. */
    @Synchronized
    fun start() {
        if (started || listening()) { started = true; return }
        val script = System.getProperty("stub.server") ?: File("stubs/server.py").absolutePath
        val proc = ProcessBuilder("python3", script, PORT.toString()).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        Runtime.getRuntime().addShutdownHook(Thread { proc.destroy() })
        repeat(100) { if (listening()) { started = true; return }; Thread.sleep(100) }
        error("stub server did not start")
    }

    private fun listening() = try { Socket("127.0.0.1", PORT).close(); true } catch (_: Exception) { false }

    private var n = 0

    /** A new address no other test has used. */
    fun email(tag: String = "user") = "$tag${System.nanoTime()}${n++}@test.example"
}
