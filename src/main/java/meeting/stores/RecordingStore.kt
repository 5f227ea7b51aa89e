package meeting.stores

class RecordingStore internal constructor()
