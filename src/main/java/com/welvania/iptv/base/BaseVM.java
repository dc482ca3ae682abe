/*
 * Base view model that gives subclasses an injected device repository and a coroutine scope
 * running on the IO dispatcher. The scope is backed by a supervisor job, so a failing child does
 * not cancel its siblings. Clearing the view model cancels all work launched in the scope.
 */
package com.welvania.iptv.base;

import androidx.lifecycle.ViewModel;

import com.welvania.iptv.repository.DeviceRepository;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public class BaseVM extends ViewModel {
    @Inject
    public  DeviceRepository deviceRepository;

    public final CompletableJob job = SupervisorKt.SupervisorJob(null);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));

    // Cancels the scope's job when the view model is cleared.
    @Override
    public void onCleared() {
        // The scope was built with job, so this lookup finds it and the exception branch is not
        // reached.
        Job scopeJob = scope.getCoroutineContext().get(Job.Key);
        if (scopeJob != null) {
            scopeJob.cancel(null);
        } else {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
    }
}
