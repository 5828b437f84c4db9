package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for Minecraft's MinecraftServer: its queue of tasks for the server thread. */
public class MinecraftServer {
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public synchronized void execute(Runnable task) {
		tasks.add(task);
	}

	/** Host: runs queued tasks, and those they queue, until none is left. */
	public void runAllTasks() {
		for (Runnable task; (task = poll()) != null;) {
			task.run();
		}
	}

	private synchronized Runnable poll() {
		return tasks.poll();
	}
}
