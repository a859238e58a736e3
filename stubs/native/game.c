/* Stand-in for the game's native library, which can't be had here: the one native method that the
 * Java side declares, MobclixManager.fullscreenadclosed. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_allatia_MobclixManager_fullscreenadclosed(JNIEnv *env, jclass cls)
{
	printf("game: told that the full-screen ad closed\n");
	fflush(stdout);
	return 0;
}
