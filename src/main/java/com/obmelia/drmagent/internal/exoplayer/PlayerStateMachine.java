/*
 * Checks and records player state changes, keeping a stack so that seeking and buffering can be
 * stacked over the state they interrupt and later undone. setState checks each request against a
 * table of the current states it may follow. An illegal move throws DRMAgentException with
 * INVALID_STATE. A legal one either pushes the new state or overwrites a chosen entry. Passing
 * LAST_PUSHED_STATE pops the top entry and checks the uncovered state against a second table.
 * getCurrentState reads the top entry and getPreviousState the one beneath it.
 */
package com.obmelia.drmagent.internal.exoplayer;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.utils.Assertions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Tracks player state as a stack: SEEKING and BUFFERING are pushed on top of the state they
 * interrupt, and every other state overwrites an entry in place. The stack is never empty.
 */
public final class PlayerStateMachine {

    /**
     * Only SEEKING and BUFFERING ever make the stack taller. Every other request replaces an
     * existing entry, and only LAST_PUSHED_STATE makes it shorter. The first setState(IDLE)
     * replaces the initial NONE at index 0.
     */
    private Stack<PlayerState> stateStack;

    {
        stateStack = new Stack<>();
        // NONE starts at the bottom so that peek() always has a value. It is also the only state
        // IDLE may follow.
        stateStack.push(PlayerState.NONE);
    }



    /**
     * The tables are checked first, then the change is applied. Requests arrive one at a time
     * because the method is synchronized.
     */
    public final synchronized void setState(final PlayerState newPlayerState) {
        List<PlayerState> allowedPrevious;

        // state is the top entry before any change. The tables for a direct request are checked
        // against it.
        PlayerState state = stateStack.peek();

        PlayerState incomingState = newPlayerState;

        // LAST_PUSHED_STATE pops the top sub-state and resumes the state below it. The transition
        // from the uncovered state back to the popped one is then checked with the table below.
        if (PlayerState.LAST_PUSHED_STATE == newPlayerState) {
            // At least two entries are needed, or popping would empty the stack and the later peek
            // would fail.
            Assertions.checkArgument(this.stateStack.size() >= 2);
            // Example: the stack [.., PLAYING, SEEKING] pops SEEKING. PLAYING is in the SEEKING
            // list, so the pop is accepted and PLAYING is current again.
            PlayerState popState = this.stateStack.pop();
            switch (popState) {
                case SEEKING:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING,
                            PlayerState.PAUSED, PlayerState.COMPLETE,
                            PlayerState.PREPARED, PlayerState.SEEKING);
                    break;
                case BUFFERING:
                    allowedPrevious = Arrays.asList(PlayerState.SEEKING,
                            PlayerState.PREPARING, PlayerState.PLAYING,
                            PlayerState.PREPARED, PlayerState.PAUSED);
                    break;
                case PLAYING:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING,
                            PlayerState.SEEKING, PlayerState.STOPPED,
                            PlayerState.COMPLETE);
                    break;
                case PAUSED:
                    allowedPrevious = Arrays.asList(PlayerState.PAUSED,
                            PlayerState.STOPPED, PlayerState.PLAYING,
                            PlayerState.SEEKING, PlayerState.BUFFERING,
                            PlayerState.COMPLETE);
                    break;
                case PREPARED:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING,
                            PlayerState.SEEKING, PlayerState.STOPPED,
                            PlayerState.BUFFERING, PlayerState.PREPARED);
                    break;
                case PREPARING:
                    allowedPrevious = Arrays.asList(PlayerState.PREPARED, PlayerState.PREPARING);
                    break;
                case IDLE:
                    allowedPrevious = Collections.singletonList(PlayerState.INITIALIZED);
                    break;
                case INITIALIZED:
                    allowedPrevious = Arrays.asList(
                            PlayerState.PREPARING, PlayerState.PREPARED);
                    break;
                case STOPPED:
                    allowedPrevious = Arrays.asList(
                            PlayerState.PREPARING, PlayerState.PREPARED, PlayerState.STOPPED);
                    break;
                case COMPLETE:
                    allowedPrevious = Arrays.asList(PlayerState.STOPPED, PlayerState.PLAYING);
                    break;
                case RELEASING:
                    // RELEASING, ERROR and END can only be popped when END lies beneath them.
                    allowedPrevious = Collections.singletonList(PlayerState.END);
                    break;
                case ERROR:
                    allowedPrevious = Collections.singletonList(PlayerState.END);
                    break;
                case END:
                    allowedPrevious = Collections.singletonList(PlayerState.END);
                    break;
                default:
                    throw new DRMAgentException("Unknown playerstate: " + popState,
                            DRMError.INVALID_STATE);
            }

            Assertions.checkArgument(!this.stateStack.isEmpty());
            state = this.stateStack.peek();

            if (!allowedPrevious.contains(state)) {
                throw new DRMAgentException("Invalid state transition " + state + " -> "
                        + popState, DRMError.INVALID_STATE);
            }

            // After a pop, the revealed state runs through the push or overwrite logic below. This
            // rewrites that entry with itself.
            incomingState = state; //continue with the state now on top of the stack
        } else {
            // Example: PAUSED is accepted while the top is PLAYING, but throws while the top is
            // PREPARED, which is not in its list.
            switch (newPlayerState) {
                case SEEKING:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING,
                            PlayerState.PREPARED, PlayerState.PAUSED,
                            PlayerState.COMPLETE, PlayerState.BUFFERING,
                            PlayerState.SEEKING);
                    break;
                case BUFFERING:
                    allowedPrevious = Arrays.asList(PlayerState.PREPARING,
                            PlayerState.PLAYING, PlayerState.SEEKING,
                            PlayerState.PREPARED, PlayerState.PAUSED);
                    break;
                case PLAYING:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING,
                            PlayerState.PREPARED, PlayerState.SEEKING,
                            PlayerState.STOPPED, PlayerState.PAUSED,
                            PlayerState.BUFFERING);
                    break;
                case PAUSED:
                    allowedPrevious = Arrays.asList(PlayerState.PAUSED,
                            PlayerState.STOPPED, PlayerState.PLAYING,
                            PlayerState.SEEKING, PlayerState.BUFFERING);
                    break;
                case PREPARED:
                    allowedPrevious = Arrays.asList(PlayerState.INITIALIZED,
                            PlayerState.PREPARING, PlayerState.SEEKING);
                    break;
                case PREPARING:
                    allowedPrevious = Collections.singletonList(PlayerState.INITIALIZED);
                    break;
                case IDLE:
                    // Passing NONE itself throws as an unknown state. Once IDLE has replaced the
                    // initial entry, NONE cannot return, so IDLE cannot be entered a second time.
                    allowedPrevious = Collections.singletonList(PlayerState.NONE);
                    break;
                case INITIALIZED:
                    allowedPrevious = Collections.singletonList(PlayerState.IDLE);
                    break;
                case STOPPED:
                    allowedPrevious = Arrays.asList(
                            PlayerState.PREPARING, PlayerState.PREPARED,
                            PlayerState.STOPPED, PlayerState.PLAYING,
                            PlayerState.PAUSED, PlayerState.BUFFERING,
                            PlayerState.SEEKING);
                    break;
                case COMPLETE:
                    allowedPrevious = Arrays.asList(PlayerState.STOPPED, PlayerState.PLAYING,
                            PlayerState.PAUSED);
                    break;
                case RELEASING:
                    allowedPrevious = Collections.singletonList(
                            PlayerState.WILDCARD);
                    break;
                case ERROR:
                    allowedPrevious = Collections.singletonList(
                            PlayerState.WILDCARD);
                    break;
                case END:
                    allowedPrevious = Arrays.asList(PlayerState.RELEASING,
                            PlayerState.END);
                    break;
                // LAST_PUSHED_STATE is handled above, so only NONE and WILDCARD reach this branch,
                // and both throw.
                default:
                    throw new DRMAgentException("Unknown playerstate: " + newPlayerState,
                            DRMError.INVALID_STATE);
            }

            // A list that holds only WILDCARD accepts any current state, which is how RELEASING
            // and ERROR can be entered from anywhere.
            if ((allowedPrevious.size() != 1 || !allowedPrevious.contains(PlayerState.WILDCARD))
                    && !allowedPrevious.contains(state)) {
                throw new DRMAgentException("Invalid state transition " + state + " -> "
                        + newPlayerState, DRMError.INVALID_STATE);
            }
        }

        // This is checked against the top of the stack before any change. SEEKING or BUFFERING
        // over a main state, or BUFFERING over SEEKING, is pushed instead of overwriting, so the
        // covered state can come back later.
        switch (this.getCurrentState()) {
            case PLAYING:
            case PAUSED:
            case PREPARING:
            case PREPARED:
                // Example: the top is PLAYING and SEEKING arrives. [.., PLAYING] becomes [..,
                // PLAYING, SEEKING], and a later LAST_PUSHED_STATE returns to PLAYING.
                if (incomingState == PlayerState.SEEKING
                        || incomingState == PlayerState.BUFFERING) {
                    stateStack.push(incomingState); //handle sub-states
                    return;
                }
                break;
            // BUFFERING during a seek stacks a second level, for example [.., PAUSED, SEEKING,
            // BUFFERING], which takes two pops to unwind.
            case SEEKING:
                if (incomingState == PlayerState.BUFFERING) {
                    stateStack.push(incomingState);
                    return;
                }
                break;
            // Over any other top, such as COMPLETE or BUFFERING, even SEEKING overwrites the top
            // entry instead of being pushed.
            default:
                break;
        }

        // Scans from the top down, past SEEKING and BUFFERING entries only, for the entry to
        // overwrite. For PLAYING it looks for a PREPARED
        // entry, and for PAUSED a PLAYING entry. Any other state takes the top entry at once.
        int sz = stateStack.size();
        boolean found = false;
        // When the loop ends without a match, sz is -1, so the fallback below must index the top
        // entry explicitly.
        while (!found && --sz >= 0) {
            PlayerState stackState = stateStack.get(sz);

            // BUFFERING reaches the scan with an empty list, so it never matches. It only falls
            // back to the top entry when nothing was found.
            switch (incomingState) {
                case PLAYING:
                    allowedPrevious = Arrays.asList(PlayerState.PREPARED);
                    break;
                case PAUSED:
                    allowedPrevious = Arrays.asList(PlayerState.PLAYING);
                    break;
                default:
                    allowedPrevious = Collections.emptyList();
                    break;
            }

            switch (incomingState) {
                case PLAYING:
                case PAUSED:
                case BUFFERING:
                    if (!allowedPrevious.contains(stackState)) {
                        if (stackState != PlayerState.SEEKING
                                && stackState != PlayerState.BUFFERING) {
                            // Setting sz to 0 makes the next --sz in the loop condition go
                            // negative. The scan therefore ends at the first entry that is neither
                            // a match nor a sub-state.
                            sz = 0;
                        }
                        continue;
                    } else {
                        found = true;
                    }
                    break;
                default:
                    found = true;
                    break;
            }
        }

        // Example: the stack is [NONE, PREPARED, SEEKING] and PLAYING arrives. PREPARED at index 1
        // becomes PLAYING and SEEKING stays on top.
        if (found) {
            stateStack.setElementAt(incomingState, sz);
        } else {
            // Example: the stack is [.., PAUSED, SEEKING] and PLAYING arrives. SEEKING is skipped,
            // PAUSED stops the scan, and the top SEEKING entry becomes PLAYING.
            stateStack.setElementAt(incomingState, stateStack.size() - 1);
        }
    }

    public final PlayerState getPreviousState() {
        // Returns the entry just under the top, or NONE when there is no sub-state.
        if (this.stateStack.size() >= 2) {
            return stateStack.get(stateStack.size() - 2);
        }
        return PlayerState.NONE;
    }

    /**
     * Never fails on an empty stack, because a pop needs at least two entries, so one always
     * remains.
     */
    public final PlayerState getCurrentState() {
        return this.stateStack.peek();
    }

    /**
     * LAST_PUSHED_STATE and WILDCARD are control values for setState and are never stored. NONE is
     * only the initial bottom entry.
     */
    public enum PlayerState {
        LAST_PUSHED_STATE,
        WILDCARD,
        NONE,
        PLAYING,
        PREPARING,
        PREPARED,
        INITIALIZED,
        IDLE,
        STOPPED,
        PAUSED,
        SEEKING,
        BUFFERING,
        COMPLETE,
        END,
        ERROR,
        RELEASING
    }
}
