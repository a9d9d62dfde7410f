/*
 * Converts a response body as a resumable suspend state machine. Label 0 reads the response
 * Content-Type and picks a charset from the request's Accept-Charset header. It then collects the
 * converters whose registration matches that content type and calls `androidx.activity.t_2.D` with
 * them. A non-null result is wrapped in a new `db.d_2` with the original type info and passed on
 * through `context.d` at label 2. Any earlier exit returns `t_2.a` and leaves the payload as it
 * was.
 */
package ya

import gb.o_2
import java.nio.charset.Charset
import java.util.ArrayList
import nc.t_2
import oc.m_2
import qb.l_2
import tc.i_2
import yc.q

@tc.e(c = "io.ktor.client.plugins.contentnegotiation.ContentNegotiation\$Plugin\$install\$2", f = "ContentNegotiation.kt", l = [210, 212], m = "invokeSuspend")
class d_2(val plugin: a_2, continuation: rc.d_2<in d_2>?) : i_2(3, continuation), q {
    var label: Int = 0
    var pipelineContext: ob.e? = null
    var payload: Any? = null

    override fun h(o: Any?, o1: Any?, o2: Any?): Any? {
        val lambda = d_2(plugin, o2 as rc.d_2<in d_2>?)
        lambda.pipelineContext = o as ob.e
        lambda.payload = o1 as db.d_2
        return lambda.u(t_2.a)
    }

    override fun u(obj: Any?): Any? {
        var result = obj
        val suspended = sc.a_2.COROUTINE_SUSPENDED
        val typeInfo: pb.a_2
        val context: ob.e
        if (label == 0) {
            dc.b_2.B(result)
            context = pipelineContext!!
            val container = payload as db.d_2
            typeInfo = container.a
            val body = container.b
            val responseHeaders = (context.j as ta.a_2).d().a()
            val contentTypeHeader = responseHeaders.b("Content-Type")
            val contentType: gb.d_2?
            if (contentTypeHeader != null) {
                contentType = gb.d_2.b_2.a(contentTypeHeader)
            } else {
                contentType = null
            }
            // Without a Content-Type, the response is left for later pipeline steps unchanged.
            if (contentType == null) {
                return t_2.a
            }
            val requestHeaders = (context.j as ta.a_2).c().a()
            // This is the fallback charset. It is kept when no Accept-Charset entry is "*" or
            // supported. For example, with the entries "x-unknown" and "UTF-8", the first is
            // skipped as unsupported and UTF-8 is chosen.
            var charset = gd.a_2.b
            // First supported charset of the request's Accept-Charset header, "*" meaning the default one
            val iterator = oc.q.T0(g4.e.Z(requestHeaders.b("Accept-Charset")), o_2<Any?>()).iterator()
            var acceptedCharset: Charset? = null
            while (iterator.hasNext()) {
                val name = (iterator.next() as gb.h_2).a
                if (name == "*") {
                    acceptedCharset = charset
                    break
                }
                if (Charset.isSupported(name)) {
                    acceptedCharset = Charset.forName(name)
                    break
                }
            }
            if (acceptedCharset != null) {
                charset = acceptedCharset
            }
            val plugin = this.plugin
            // The context and type info are saved in the fields so that resuming at label 1 can
            // rebuild the wrapper around the converted value.
            pipelineContext = context
            payload = typeInfo
            label = 1
            val converted: Any?
            if (body is l_2 && !plugin.b.contains(typeInfo.a)) {
                val matching = ArrayList<Any?>()
                for (registration in plugin.a) {
                    if ((registration as a_2.a_3.a_4).c.a(contentType)) {
                        matching.add(registration)
                    }
                }
                var converters: ArrayList<Any?>? = ArrayList(m_2.t0(matching, 10))
                for (registration in matching as ArrayList<a_2.a_3.a_4>) {
                    converters!!.add(registration.a)
                }
                // An empty match list becomes null, so `D` is never called with no converters and
                // the step ends unchanged.
                if (converters!!.isEmpty()) {
                    converters = null
                }
                if (converters != null) {
                    converted = androidx.activity.t_2.D(converters, body, typeInfo, charset, this)
                } else {
                    converted = null
                }
            } else {
                converted = null
            }
            if (converted === suspended) {
                return suspended
            }
            result = converted
        } else if (label == 1) {
            typeInfo = payload as pb.a_2
            context = pipelineContext!!
            dc.b_2.B(result)
        } else if (label == 2) {
            dc.b_2.B(result)
            return t_2.a
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (result == null) {
            return t_2.a
        }
        // The original type info is carried into the new container, so later steps see the
        // converted value under the type that was requested.
        val container = db.d_2(typeInfo, result)
        pipelineContext = null
        payload = null
        label = 2
        if (context.d(container, this) === suspended) {
            return suspended
        }
        return t_2.a
    }
}
