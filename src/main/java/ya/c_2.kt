/*
 * Runs the request-side step as a resumable suspend state machine. `h` builds a fresh instance for
 * each pipeline call and starts it. At label 0 the request and payload go to `plugin.a`. If that
 * returns a non-null value, label 2 passes it on through `context.d`. A null result ends the step
 * with `t_2.a`, and the pipeline continues with its current payload.
 */
package ya

import nc.t_2
import tc.i_2
import yc.q

@tc.e(c = "io.ktor.client.plugins.contentnegotiation.ContentNegotiation\$Plugin\$install\$1", f = "ContentNegotiation.kt", l = [202, 203], m = "invokeSuspend")
class c_2(val plugin: a_2, continuation: rc.d_2<in c_2>?) : i_2(3, continuation), q {
    var label: Int = 0
    var pipelineContext: ob.e? = null

    override fun h(o: Any?, o1: Any?, o2: Any?): Any? {
        val lambda = c_2(plugin, o2 as rc.d_2<in c_2>?)
        lambda.pipelineContext = o as ob.e
        return lambda.u(t_2.a)
    }

    override fun u(obj: Any?): Any? {
        var result = obj
        val suspended = sc.a_2.COROUTINE_SUSPENDED
        val context: ob.e
        if (label == 0) {
            dc.b_2.B(result)
            context = pipelineContext!!
            val request = context.j as bb.d_2
            val payload = context.b()
            // The context is kept in the field before suspending, so resuming at label 1 can read
            // it back.
            pipelineContext = context
            label = 1
            result = plugin.a(request, payload, this)
            if (result === suspended) {
                return suspended
            }
        } else if (label == 1) {
            context = pipelineContext!!
            dc.b_2.B(result)
        } else if (label == 2) {
            dc.b_2.B(result)
            return t_2.a
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result from `plugin.a` means nothing was converted, and the payload is not
        // replaced.
        if (result == null) {
            return t_2.a
        }
        // The field is cleared before the last suspension point, since label 2 only needs the
        // resumed result.
        pipelineContext = null
        label = 2
        if (context.d(result, this) === suspended) {
            return suspended
        }
        return t_2.a
    }
}
