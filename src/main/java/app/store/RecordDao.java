/*
 * Declares data-access operations on run records keyed by a string run id. It covers inserts and
 * lookups; queries by name, tag, group, parent, state or time; updates to state, progress, output,
 * count and timing; deletions; and counts.
 */
package app.store;

import androidx.work.a0_2;
import androidx.work.g_2;

import java.util.List;

public interface RecordDao {
    void insertRecord(RunRecord record);

    RunRecord findRecordById(String runId);

    a0_2 findStateById(String runId);

    /**
     * Methods that return a list use the raw List type, so callers get Object elements and must
     * cast them.
     */
    List findByName(String name);

    List findTagged(String name);

    List findPending();

    List findFinished();

    List findLatest(int count);

    int updateState(a0_2 newState, String runId);

    void setProgress(String runId, int progress);

    void setOutput(String runId, g_2 output);

    int updateLastRun(String runId, long scheduledTime);

    void deleteById(String cutoff);

    void setDeadline(String runId, long timestamp);

    void setCount(String runId, int count);

    void deleteByTag(String name);

    List findIdsByGroup(String uniqueWorkName);

    List findChildIds(String parentId);

    List findAll();

    List findSince(long timestampMillis);

    List findByLimit(int limit);

    boolean hasRunning();

    int countFailed();

    int countByState(String state);

    int countAll();

    int countByGroup(String groupId);

    int countTagged(String taskAlias);
}
