/*
 * Adapts the platform Topics API to the app's own request and result types as a suspending call.
 * getTopics2 maps the request, waits for the TopicsManager callback and maps the response back,
 * and subclasses may override either mapper.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suppressing NewApi silences the lint check only; calls still need a platform that provides
 * TopicsManager.
 */
@SuppressLint("NewApi")
abstract class TopicsFetcher(
    private val mTopicsManager: TopicsManager
) : TopicsBase() {

    override suspend fun getTopics2(request: TopicsRequest): TopicsResult {
        return fetchTopics(request)
    }

    private suspend fun fetchTopics(
        request: TopicsRequest
    ): TopicsResult {

        val topicsRequest = toTopicsRequest(request)
        val response = requestTopics(topicsRequest)
        return toTopicsResult(response)
    }

    open fun toTopicsRequest(
        request: TopicsRequest
    ): GetTopicsRequest {
        return TopicsRequestMapper.map(request)
    }

    open fun toTopicsResult(
        response: GetTopicsResponse
    ): TopicsResult {
        return TopicsResponseMapper.map(response)
    }

    suspend fun requestTopics(
        request: GetTopicsRequest
    ): GetTopicsResponse = suspendCancellableCoroutine { continuation ->

        val executor = Runnable::run
        // The receiver resumes with the response or throws the error; with no cancellation handler
        // registered, cancelling does not stop the platform request.
        val callback = continuation.asOutcomeReceiver()

        mTopicsManager.getTopics(request, executor, callback)
    }


}
