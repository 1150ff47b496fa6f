package state

/** Something that holds a state it can reset (the flags of a channel member or message). */
interface StateHolder
